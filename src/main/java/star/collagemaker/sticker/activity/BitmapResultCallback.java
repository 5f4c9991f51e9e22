/*
 * Takes a loaded bitmap, hides the CutoutActivity's loading overlay, then hands the bitmap to the
 * cutout layout for editing.
 */
package star.collagemaker.sticker.activity;

import android.graphics.Bitmap;

import star.collagemaker.lib.load.BitmapLoadListener;

class BitmapResultCallback implements BitmapLoadListener {

    final CutoutActivity activity;

    BitmapResultCallback(CutoutActivity toActivity) {
        activity = toActivity;
    }

    public void onBitmapReady(Bitmap bitmap) {
        activity.hideLoading();
        // Loading is hidden even when there is no layout to take the bitmap.
        if (activity.cutoutLayout != null) {
            activity.cutoutLayout.setEditBitmap(bitmap);
        }
    }
}
