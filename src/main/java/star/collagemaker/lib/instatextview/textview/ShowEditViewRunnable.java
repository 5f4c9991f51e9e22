/*
 * Posted by startEdit ahead of EditTextRunnable, it hides the sticker surface and shows the
 * editor. It does nothing if the editor was removed before it ran, and swallows any exception.
 */
package star.collagemaker.lib.instatextview.textview;

import android.view.View;

class ShowEditViewRunnable implements Runnable {
    final InstaTextView instaTextView;

    ShowEditViewRunnable(InstaTextView instaTextView) {
        this.instaTextView = instaTextView;
    }

    @Override
    public void run() {
        if (this.instaTextView.editView != null) {
            try {
                this.instaTextView.showTextView.setSurfaceVisibility(View.INVISIBLE);
                this.instaTextView.editView.setVisibility(View.VISIBLE);
            } catch (Exception e) {
            }
        }
    }
}
