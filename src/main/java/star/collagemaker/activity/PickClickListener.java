/*
 * Handles the camera button in the gallery. A full selection (size at or above maxSelect) posts a
 * limit toast. Otherwise the camera opens only when ensurePermission returns true for CAMERA; if
 * it returns false, nothing more happens here.
 */
package star.collagemaker.activity;

import android.Manifest;
import android.view.View;

// GalleryActivity: 已达上限时提示，否则检查相机权限后拍照
class PickClickListener implements View.OnClickListener {

    /**
     * Package visible so that MaxPhotoToastRunnable can read maxSelect through this listener.
     */
    final GalleryActivity galleryActivity;

    PickClickListener(GalleryActivity activity) {
        this.galleryActivity = activity;
    }

    public void onClick(View v) {
        if(this.galleryActivity.selectedItems.size() >= this.galleryActivity.maxSelect) {
            this.galleryActivity.handler.post(new MaxPhotoToastRunnable(this));
        } else if(this.galleryActivity.ensurePermission(Manifest.permission.CAMERA)) {
            this.galleryActivity.launchCamera();
        }
    }
}
