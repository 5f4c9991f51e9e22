/*
 * Hands a freshly loaded bitmap, with the uri it came from, to the collage view as the selected
 * image.
 */
package star.collagemaker.activity;

import android.graphics.Bitmap;
import android.net.Uri;

import star.collagemaker.lib.load.BitmapLoadListener;

// TemplateCollageActivity: 图片加载完成 -> 交给collageView
class BitmapReadyCallback implements BitmapLoadListener {

    final TemplateCollageActivity templateActivity;
    private final Uri imageUri;

    BitmapReadyCallback(TemplateCollageActivity activity, Uri uri) {
        this.templateActivity = activity;
        this.imageUri = uri;
    }

    /**
     * A null or already recycled bitmap is ignored, so a failed or discarded load leaves the
     * collage view untouched.
     */
    @Override
    public void onBitmapReady(Bitmap bmp) {
        if(bmp != null && !bmp.isRecycled()) {
            this.templateActivity.collageView.setSelectedImage(bmp, this.imageUri);
        }
    }
}
