/*
 * Finishes the gallery activity when its view is clicked, with no other work.
 */
package star.collagemaker.activity;

import android.view.View;

// GalleryActivity: 点击 -> 关闭
class GalleryCloseClickListener implements View.OnClickListener {

    final GalleryActivity galleryActivity;

    GalleryCloseClickListener(GalleryActivity activity) {
        this.galleryActivity = activity;
    }

    public void onClick(View v) {
        this.galleryActivity.finish();
    }
}
