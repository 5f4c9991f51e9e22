/*
 * Runnable that PanelStateListener posts to the collage activity's uiHandler; when run, it shows
 * the activity's loading indicator.
 */
package star.collagemaker.activity;

// PanelStateListener: Handler.post -> 显示加载
class ShowPanelRunnable implements Runnable {

    final PanelStateListener parentListener;

    ShowPanelRunnable(PanelStateListener listener) {
        this.parentListener = listener;
    }

    public void run() {
        this.parentListener.templateActivity.showLoading();
    }
}
