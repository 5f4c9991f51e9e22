package star.collagemaker.lib.bitmap;

import android.graphics.Bitmap;

/**
 * Receives cached or freshly decoded bitmaps.
 */
public interface BitmapCallback {
	void onBitmapLoaded(Bitmap bitmap);
}
