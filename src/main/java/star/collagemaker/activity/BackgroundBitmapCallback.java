/*
 * Takes a loaded bitmap, sets it as the collage background and then hides the activity's loading
 * indicator, so the indicator stays up until the bitmap arrives.
 */
package star.collagemaker.activity;

import android.graphics.Bitmap;

import star.collagemaker.lib.load.BitmapLoadListener;

// TemplateCollageActivity: 背景图片就绪 -> 设置背景并隐藏加载
class BackgroundBitmapCallback implements BitmapLoadListener {

    final TemplateCollageActivity templateActivity;

    BackgroundBitmapCallback(TemplateCollageActivity activity) {
        this.templateActivity = activity;
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        this.templateActivity.collageView.setBackground(bitmap);
        this.templateActivity.hideLoading();
    }
}
