/*
 * Runnable that ViewStateListener posts to the collage activity's uiHandler; when run, it shows
 * the activity's loading indicator.
 */
package star.collagemaker.activity;

// ViewStateListener: Handler.post -> 显示加载
class ShowOverlayRunnable implements Runnable {

    final ViewStateListener parentListener;

    ShowOverlayRunnable(ViewStateListener listener) {
        this.parentListener = listener;
    }

    public void run() {
        this.parentListener.templateActivity.showLoading();
    }
}
