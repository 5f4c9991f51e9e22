/*
 * Follows the same pipeline as the background blur callback, with smaller bounds (300) and a blur
 * value of 16. It has no exception handling, no white wash and no onViewEnd call; the result
 * replaces backgroundBitmap and is shown in bgImage.
 */
package star.collagemaker.view;

import android.graphics.Bitmap;

import star.collagemaker.lib.load.BitmapLoadListener;
import star.collagemaker.lib.bitmap.BitmapScaler;
import star.collagemaker.lib.filter.blur.BlurFilter;

/**
 * 此类的主要目的是缩略图加载过滤器。
 */
class ThumbnailFilterCallback implements BitmapLoadListener {

  final CollageOperationView collageOperationView;

  ThumbnailFilterCallback(CollageOperationView collageOperationView) {
    this.collageOperationView = collageOperationView;
  }

  @Override
  public void onBitmapReady(Bitmap bitmap) {
    if (bitmap == null || bitmap.isRecycled()) {
      return;
    }

    if (collageOperationView.backgroundBitmap != null && !collageOperationView.backgroundBitmap.isRecycled()) {
      collageOperationView.backgroundBitmap.recycle();
      collageOperationView.backgroundBitmap = null;
    }
    Bitmap scaled;
    scaled = BitmapScaler.scaleBitmap(bitmap, 300, 300);
    if (bitmap != null && !bitmap.isRecycled()) {
      bitmap.recycle();
    }

    // If blur throws, the exception escapes, and backgroundBitmap stays null because the old one
    // was already cleared.
    collageOperationView.backgroundBitmap = BlurFilter.blur(scaled, 16, true);

    collageOperationView.bgImage.setImageBitmap(collageOperationView.backgroundBitmap);
  }

}
