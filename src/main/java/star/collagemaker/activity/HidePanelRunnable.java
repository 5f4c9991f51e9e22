/*
 * Runnable that PanelStateListener posts to the collage activity's uiHandler; when run, it hides
 * the activity's loading indicator.
 */
package star.collagemaker.activity;

// PanelStateListener: Handler.post -> 隐藏加载
class HidePanelRunnable implements Runnable {

    final PanelStateListener parentListener;

    HidePanelRunnable(PanelStateListener listener) {
        this.parentListener = listener;
    }

    public void run() {
        this.parentListener.templateActivity.hideLoading();
    }
}
