/*
 * Turns collage view start and end events into ShowPanelRunnable and HidePanelRunnable posts on
 * the activity's uiHandler. showLoading and hideLoading therefore run through that handler in
 * posting order, not on the calling thread.
 */
package star.collagemaker.activity;

import star.collagemaker.view.CollageViewListener;

// TemplateCollageActivity: 开始/结束时在UI线程显示/隐藏加载
class PanelStateListener implements CollageViewListener {

    /**
     * Package visible so that the posted runnables can reach the activity through this listener.
     */
    final TemplateCollageActivity templateActivity;

    PanelStateListener(TemplateCollageActivity activity) {
        this.templateActivity = activity;
    }

    @Override
    public void onViewStart() {
        this.templateActivity.uiHandler.post(new ShowPanelRunnable(this));
    }

    @Override
    public void onViewEnd() {
        this.templateActivity.uiHandler.post(new HidePanelRunnable(this));
    }
}
