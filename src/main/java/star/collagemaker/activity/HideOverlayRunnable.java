/*
 * Runnable that ViewStateListener posts to the collage activity's uiHandler; when run, it hides
 * the activity's loading indicator.
 */
package star.collagemaker.activity;

// ViewStateListener: Handler.post -> 隐藏加载
class HideOverlayRunnable implements Runnable {

    final ViewStateListener parentListener;

    HideOverlayRunnable(ViewStateListener listener) {
        this.parentListener = listener;
    }

    public void run() {
        this.parentListener.templateActivity.hideLoading();
    }
}
