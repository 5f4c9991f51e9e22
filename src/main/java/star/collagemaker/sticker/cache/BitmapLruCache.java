package star.collagemaker.sticker.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * LRU of bitmaps measured in bytes. Evicted entries are dropped, not recycled.
 */
class BitmapLruCache extends LruCache {
	final BitmapCache owner;

	BitmapLruCache(BitmapCache bitmapCache, int maxSize) {
		super(maxSize);
		this.owner = bitmapCache;
	}

	/**
	 * Must use the same unit as maxSize; rowBytes times height is the pixel buffer in bytes.
	 */
	protected int sizeOfBitmap(String key, Bitmap bitmap) {
		return bitmap.getRowBytes() * bitmap.getHeight();
	}

	/**
	 * Recycles nothing: an evicted bitmap may still be drawn by the cell it was handed to, or be
	 * the one just stored, so it is left to the garbage collector.
	 */
	protected void onBitmapRemoved(boolean evicted, String key, Bitmap oldValue,
			Bitmap newValue) {
	}

	@Override
	protected void entryRemoved(boolean evicted, Object key, Object oldValue,
			Object newValue) {
		onBitmapRemoved(evicted, (String) key, (Bitmap) oldValue,
				(Bitmap) newValue);
	}

	@Override
	protected int sizeOf(Object key, Object value) {
		return sizeOfBitmap((String) key, (Bitmap) value);
	}
}
