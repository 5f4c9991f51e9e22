/*
 * Posted by startEdit after ShowEditViewRunnable, it calls onEditStart and then loads the drawer's
 * text into the editor. It does nothing if editView was removed before it ran. Exceptions are
 * swallowed, and a listener that throws skips showText.
 */
package star.collagemaker.lib.instatextview.textview;

import star.collagemaker.lib.instatextview.drawer.TextDrawer;

class EditTextRunnable implements Runnable {
    private final TextDrawer textDrawer;
    final InstaTextView instaTextView;

    EditTextRunnable(InstaTextView instaTextView, TextDrawer textDrawer) {
        this.instaTextView = instaTextView;
        this.textDrawer = textDrawer;
    }

    @Override
    public void run() {
        if (this.instaTextView.editView != null) {
            try {
                if (this.instaTextView.finishEditTextCall != null) {
                    this.instaTextView.finishEditTextCall.onEditStart();
                }
                this.instaTextView.editView.showText(this.textDrawer);
            } catch (Exception e) {
            }
        }
    }
}
