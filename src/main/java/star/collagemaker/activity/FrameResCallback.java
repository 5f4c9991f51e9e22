package star.collagemaker.activity;

import star.collagemaker.lib.resource.Item;
import star.collagemaker.bitmapsource.NamedBitmapSource;
import star.collagemaker.widget.adapter.OnCollageItemClickListener;

// TemplateCollageActivity: 边框选中 -> 设置边框资源
class FrameResCallback implements OnCollageItemClickListener {

    final TemplateCollageActivity templateActivity;

    FrameResCallback(TemplateCollageActivity activity) {
        this.templateActivity = activity;
    }

    @Override
    public void onItemClick(Item item) {
        this.templateActivity.collageView.setFrameImageViewRes((NamedBitmapSource) item);
    }
}
