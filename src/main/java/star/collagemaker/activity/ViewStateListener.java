/*
 * Turns collage view start and end events into ShowOverlayRunnable and HideOverlayRunnable posts
 * on the activity's uiHandler, so the loading indicator is driven through that handler. It behaves
 * like PanelStateListener.
 */
package star.collagemaker.activity;

import star.collagemaker.view.CollageViewListener;

// TemplateCollageActivity: 开始/结束时在UI线程显示/隐藏加载
class ViewStateListener implements CollageViewListener {

    /**
     * Package visible so that the posted runnables can reach the activity through this listener.
     */
    final TemplateCollageActivity templateActivity;

    ViewStateListener(TemplateCollageActivity activity) {
        this.templateActivity = activity;
    }

    @Override
    public void onViewStart() {
        this.templateActivity.uiHandler.post(new ShowOverlayRunnable(this));
    }

    @Override
    public void onViewEnd() {
        this.templateActivity.uiHandler.post(new HideOverlayRunnable(this));
    }
}
