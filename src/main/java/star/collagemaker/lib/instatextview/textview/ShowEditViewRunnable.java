package star.collagemaker.lib.instatextview.textview;

/**
 * Hides the sticker surface and shows the editor; does nothing if the editor was removed first.
 */
class ShowEditViewRunnable implements Runnable {
    final InstaTextView instaTextView;

    ShowEditViewRunnable(InstaTextView instaTextView) {
        this.instaTextView = instaTextView;
    }

    @Override
    public void run() {
        if (this.instaTextView.editView != null) {
            try {
                this.instaTextView.showTextView.setSurfaceVisibility(4);
                this.instaTextView.editView.setVisibility(0);
            } catch (Exception e) {
            }
        }
    }
}
