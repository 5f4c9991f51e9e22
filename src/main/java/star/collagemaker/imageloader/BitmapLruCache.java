package star.collagemaker.imageloader;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Entry sizes are in bytes, matching the byte budget BitmapLoader passes in.
 */
class BitmapLruCache extends LruCache {
    final BitmapLoader owner;
    BitmapLruCache(BitmapLoader owner, int maxSize) {
        super(maxSize);
        this.owner = owner;
    }

    /**
     * Row bytes times height: a 1000x800 RGB_565 bitmap has 2000-byte rows, so it counts
     * 1,600,000.
     */
    protected int sizeOfBitmap(String key, Bitmap bitmap) {
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    /**
     * Recycles nothing: an evicted bitmap may still be drawn by the view it was handed to, or be
     * the one just stored, so it is left to the garbage collector.
     */
    protected void onBitmapRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
    }

    @Override
    protected void entryRemoved(boolean evicted, Object key, Object oldValue, Object newValue) {
        this.onBitmapRemoved(evicted, (String) key, (Bitmap) oldValue, (Bitmap) newValue);
    }

    @Override
    protected int sizeOf(Object key, Object value) {
        return this.sizeOfBitmap((String) key, (Bitmap) value);
    }
}
