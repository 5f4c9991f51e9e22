/*
 * Applies a selected frame item to the collage view's frame image. The item is cast to
 * NamedBitmapSource, so an item of any other type makes the cast throw ClassCastException.
 */
package star.collagemaker.activity;

import star.collagemaker.lib.resource.Item;
import star.collagemaker.bitmapsource.NamedBitmapSource;
import star.collagemaker.widget.adapter.BgSelectListener;

// TemplateCollageActivity: 边框选中 -> 设置边框资源
class FrameResCallback implements BgSelectListener {

    final TemplateCollageActivity templateActivity;

    FrameResCallback(TemplateCollageActivity activity) {
        this.templateActivity = activity;
    }

    @Override
    public void onItemSelected(Item item) {
        this.templateActivity.collageView.setFrameImageViewRes((NamedBitmapSource) item);
    }
}
