/*
 * Uses a chosen photo as a blurred collage background and sets both useTemplateShadow and
 * selectedBgFlag. BackgroundSetCallback clears selectedBgFlag again when a background item is
 * picked.
 */
package star.collagemaker.activity;

import android.net.Uri;

import star.collagemaker.widget.adapter.OnImageChosenListener;

// TemplateCollageActivity: 选中图片 -> 设为模糊背景
class BlurBackgroundCallback implements OnImageChosenListener {

    final TemplateCollageActivity templateActivity;

    BlurBackgroundCallback(TemplateCollageActivity activity) {
        this.templateActivity = activity;
    }

    @Override
    public void onImageChosen(Uri uri) {
        this.templateActivity.collageView.setBlurBackground(uri);
        this.templateActivity.useTemplateShadow = true;
        this.templateActivity.selectedBgFlag = true;
    }
}
