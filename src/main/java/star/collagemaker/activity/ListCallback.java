/*
 * Batch-loading callback for the collage activity. It passes a loaded item list to
 * templateAdapter.applyImages and ignores the start and end events.
 */
package star.collagemaker.activity;

import java.util.List;

import star.collagemaker.lib.bitmap.batch.BatchCallback;

// TemplateCollageActivity: 列表加载完成 -> 更新templateAdapter
class ListCallback implements BatchCallback {

    final TemplateCollageActivity templateActivity;

    ListCallback(TemplateCollageActivity activity) {
        this.templateActivity = activity;
    }

    @Override
    public void onLoadStart() {}

    /**
     * If templateAdapter is still null when the list arrives, this callback drops the list.
     */
    @Override
    public void onListLoaded(List items) {
        if(this.templateActivity.templateAdapter != null) {
            this.templateActivity.templateAdapter.applyImages(items);
        }
    }

    @Override
    public void onLoadEnd() {}
}
