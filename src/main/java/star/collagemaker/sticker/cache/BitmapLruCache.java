package star.collagemaker.sticker.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * LRU of bitmaps measured in bytes that recycles entries it evicts.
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
	 * Only eviction recycles. Replacing or removing a key leaves the old bitmap alone.
	 */
	protected void recycleEvicted(boolean evicted, String key, Bitmap oldValue,
			Bitmap newValue) {
		if ((evicted) && (oldValue != null) && (!oldValue.isRecycled()))
			oldValue.recycle();
	}

	@Override
	protected void entryRemoved(boolean evicted, Object key, Object oldValue,
			Object newValue) {
		recycleEvicted(evicted, (String) key, (Bitmap) oldValue,
				(Bitmap) newValue);
	}

	@Override
	protected int sizeOf(Object key, Object value) {
		return sizeOfBitmap((String) key, (Bitmap) value);
	}
}
