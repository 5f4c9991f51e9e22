package star.collagemaker.activity;

import java.util.List;

import star.collagemaker.lib.load.async.ListLoadListener;

// TemplateCollageActivity: 列表加载完成 -> 更新templateAdapter
class ListCallback implements ListLoadListener {

    final TemplateCollageActivity templateActivity;

    ListCallback(TemplateCollageActivity activity) {
        this.templateActivity = activity;
    }

    @Override
    public void onLoadStart() {}

    @Override
    public void onListLoaded(List items) {
        if(this.templateActivity.templateAdapter != null) {
            this.templateActivity.templateAdapter.setItems(items);
        }
    }

    @Override
    public void onLoadEnd() {}
}
