/*
 * Applies a background chosen in the background picker to the collage view. It also clears
 * selectedBgFlag, which BlurBackgroundCallback sets when a blurred photo becomes the background.
 */
package star.collagemaker.activity;

import star.collagemaker.bitmapsource.BaseBitmapSource;
import star.collagemaker.widget.OnBgItemSelectedListener;

// TemplateCollageActivity: 选中背景 -> 设置collageView背景
class BackgroundSetCallback implements OnBgItemSelectedListener {

    final TemplateCollageActivity templateActivity;

    BackgroundSetCallback(TemplateCollageActivity activity) {
        this.templateActivity = activity;
    }

    @Override
    public void onBgItemSelected(BaseBitmapSource source) {
        this.templateActivity.collageView.setBackground(source);
        this.templateActivity.selectedBgFlag = false;
    }
}
