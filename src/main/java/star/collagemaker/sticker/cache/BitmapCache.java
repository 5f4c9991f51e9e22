/*
 * Keeps one process-wide in-memory LRU of bitmaps keyed by asset name, and loads misses on a pool
 * of two threads. loadBitmap answers a hit at once on the calling thread. On a miss it runs a
 * LoadTask, which decodes and caches the bitmap, then posts it to a ResultHandler that calls back
 * on that handler's thread. release stops the pool, and a later load starts a new one.
 */
package star.collagemaker.sticker.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import star.collagemaker.lib.bitmap.BitmapCallback;

public class BitmapCache {
	final LruCache memoryCache;
	private ExecutorService executor;
	private static BitmapCache instance;
	private static boolean initialized = false;

	private BitmapCache() {
		// The budget is in bytes because BitmapLruCache sizes entries as row bytes times height,
		// so a 256 MB heap gives a 32 MB cache.
		this.memoryCache = new BitmapLruCache(this,
				(int) (Runtime.getRuntime().maxMemory() / 8));
		this.executor = null;
	}

	public static BitmapCache getInstance() {
		if (instance == null) {
			instance = new BitmapCache();
		}
		initialized = true;
		return instance;
	}

	private ExecutorService getExecutor() {
		if (this.executor == null) {
			synchronized (ExecutorService.class) {
				if (this.executor == null) {
					this.executor = Executors.newFixedThreadPool(2);
				}
			}
		}
		return this.executor;
	}

	public synchronized void loadBitmap(Context context, String key,
			BitmapCallback callback) {
		ResultHandler resultHandler = new ResultHandler(this, callback);
		Bitmap bitmap = (Bitmap) this.memoryCache.get(key);
		// A recycled bitmap counts as a miss and is decoded again.
		if (bitmap == null || bitmap.isRecycled()) {
			getExecutor().execute(new LoadTask(this, context, key, resultHandler));
		} else if (callback != null) {
			callback.onBitmapLoaded(bitmap);
		}
	}

	/**
	 * evictAll drops every cached bitmap; views that still show one keep it until they let go.
	 */
	public void release() {
		if (this.executor != null) {
			this.executor.shutdown();
			this.executor = null;
		}
		synchronized (this.memoryCache) {
			this.memoryCache.evictAll();
		}
	}
}
