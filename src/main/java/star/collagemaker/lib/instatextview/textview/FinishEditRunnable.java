/*
 * Posted by showEditTextView, it loads the drawer into the editor and clears editing. A later
 * finishEdit therefore resets the text instead of updating it. It expects editView to still be
 * non-null.
 */
package star.collagemaker.lib.instatextview.textview;

import star.collagemaker.lib.instatextview.drawer.TextDrawer;

class FinishEditRunnable implements Runnable {
    private final TextDrawer textDrawer;
    final InstaTextView instaTextView;

    FinishEditRunnable(InstaTextView instaTextView, TextDrawer textDrawer) {
        this.instaTextView = instaTextView;
        this.textDrawer = textDrawer;
    }

    @Override
    public void run() {
        this.instaTextView.editView.showText(this.textDrawer);
        this.instaTextView.editing = false;
    }
}
