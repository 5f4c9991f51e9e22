/*
 * Turns a loaded bitmap into the view's blurred background. The old background is recycled, then
 * the new image is scaled down, blurred, lightened with a white wash and shown in bgImage, and
 * finally onViewEnd is signalled.
 */
package star.collagemaker.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import star.collagemaker.lib.load.BitmapLoadListener;
import star.collagemaker.lib.bitmap.BitmapScaler;
import star.collagemaker.lib.filter.blur.BlurFilter;

/**
 * 此类用于模糊图片的加载。
 */
class BackgroundBlurCallback implements BitmapLoadListener {

  final CollageOperationView view;

  BackgroundBlurCallback(CollageOperationView collageOperationView) {
    this.view = collageOperationView;
  }

  @Override
  public void onBitmapReady(Bitmap bitmap) {
    if (bitmap == null || bitmap.isRecycled()) {
      return;
    }
    if (view.backgroundBitmap != null && !view.backgroundBitmap.isRecycled()) {
      view.backgroundBitmap.recycle();
      view.backgroundBitmap = null;
    }

    Bitmap scaled;

    // The source is recycled right after scaling, so it must not be touched after this point.
    scaled = BitmapScaler.scaleBitmap(bitmap, 400, 400);
    if (bitmap != null && !bitmap.isRecycled()) {
      bitmap.recycle();
    }

    // If blurring throws, the background becomes null and bgImage is cleared below.
    try {
      view.backgroundBitmap = BlurFilter.blur(scaled, 18, true);
    } catch (Exception e) {
      e.printStackTrace();
      view.backgroundBitmap = null;
    }

    if (view.backgroundBitmap != null && !view.backgroundBitmap.isRecycled()) {
      Canvas canvas = new Canvas(view.backgroundBitmap);
      // The alpha is (int)(204 * 0.25) = 51 out of 255, so the layer is about 20% white.
      int color = Color.argb((int) (204 * 0.25), 255, 255, 255);
      canvas.drawColor(color);
    }
    view.bgImage.setImageBitmap(view.backgroundBitmap);
    // This still runs when blurring failed and the background is null.
    view.collageLoadingListener.onViewEnd();
  }
}
