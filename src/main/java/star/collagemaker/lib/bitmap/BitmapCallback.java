package star.collagemaker.lib.bitmap;

import android.graphics.Bitmap;

/**
 * Receives cached or freshly decoded bitmaps; the cache may recycle them on eviction.
 */
public interface BitmapCallback {
	void onBitmapLoaded(Bitmap bitmap);
}
