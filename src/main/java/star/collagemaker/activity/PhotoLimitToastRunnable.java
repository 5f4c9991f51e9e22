/*
 * Shows a short toast asking for no more than maxSelect photos, reading the gallery's limit when
 * it runs. It matches MaxPhotoToastRunnable but holds the gallery activity directly.
 */
package star.collagemaker.activity;

import android.widget.Toast;

import star.collagemaker.application.MyApplication;

// GalleryActivity: 照片数量上限提示
class PhotoLimitToastRunnable implements Runnable {

    final GalleryActivity galleryActivity;

    PhotoLimitToastRunnable(GalleryActivity activity) {
        this.galleryActivity = activity;
    }

    public void run() {
        Toast.makeText(MyApplication.context,
            "Please select " + this.galleryActivity.maxSelect + " photo only.",
            Toast.LENGTH_SHORT).show();
    }
}
