/*
 * Process-wide loader that decodes image URIs on a two-thread pool and hands each bitmap back
 * through a Handler created on the calling thread. With the cache on, a hit is posted straight to
 * the callback, and a miss runs a decode task that stores its result under uri.toString(). With
 * the cache off, fetch tasks decode without storing anything. Both loadBitmap variants share the
 * same cache keys, the same pool and the same loader state.
 */
package star.collagemaker.imageloader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.util.LruCache;

import java.util.LinkedHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import star.collagemaker.activity.MemoryLimits;
import star.collagemaker.lib.bitmap.BitmapCallback;

@SuppressLint("NewApi")
public class BitmapLoader {
    private static BitmapLoader instance;

    final LruCache memoryCache;
    private final LinkedHashMap pending;
    /**
     * Longest-edge bound for the unsized path, read by its decode and fetch tasks.
     */
    int decodeSize;
    private boolean useCache;
    private ExecutorService executor;

    private BitmapLoader() {
        this.useCache = true;
        this.executor = null;
        this.pending = new LinkedHashMap();
        this.decodeSize = this.calcDecodeSize();
        // The memory cache is turned off when the image size is below 900
        if (MemoryLimits.computeImageSize() <= 1440 && MemoryLimits.computeImageSize() < 900) {
            this.useCache = false;
        }

        // The capacity is in bytes, because BitmapLruCache sizes each entry as row bytes times
        // height; a 256 MB heap gives 8 MB.
        this.memoryCache = new BitmapLruCache(this, (int) (Runtime.getRuntime().maxMemory() / 32L));
    }

    public static BitmapLoader getInstance() {
        if (instance == null) {
            instance = new BitmapLoader();
        }

        return instance;
    }

    private int calcDecodeSize() {
        // An image size of 1440 gives a decode size of 180.
        return MemoryLimits.computeImageSize() / 8;
    }

    private ExecutorService getExecutor() {
        if (this.executor == null) {
            synchronized (ExecutorService.class) {
                if (this.executor == null) {
                    // Created on first use, and created again after release has cleared it.
                    this.executor = Executors.newFixedThreadPool(2);
                }
            }
        }

        return this.executor;
    }

    public synchronized boolean loadBitmap(Context context, Uri uri, BitmapCallback callback) {
        // The Handler binds to the calling thread's looper, so callbacks run on that thread, and
        // the caller must have a looper.
        Handler handler = new BitmapResultHandler(this, callback);
        Bitmap bitmap;
        if (this.useCache) {
            bitmap = (Bitmap) this.memoryCache.get(uri.toString());
            if (bitmap != null && !bitmap.isRecycled()) {
                // Even a hit is delivered later through the queue, never inside this call.
                handler.post(new BitmapDeliverTask(this, callback, bitmap));
            } else {
                this.getExecutor().execute(new BitmapDecodeTask(this, context, uri, handler));
            }
        } else {
            this.getExecutor().execute(new BitmapFetchTask(this, context, uri, handler));
        }

        // Returns false every time, on a hit and on a miss.
        return false;
    }

    public synchronized boolean loadBitmap(Context context, Uri uri, BitmapCallback callback, int size) {
        Handler handler = new BitmapCallbackHandler(this, callback);
        Bitmap bitmap;
        if (this.useCache) {
            // The lookup uses the URI alone, so a hit can return a bitmap decoded at a size other
            // than the one requested.
            bitmap = (Bitmap) this.memoryCache.get(uri.toString());
            if (bitmap != null && !bitmap.isRecycled()) {
                handler.post(new BitmapSizedDeliverTask(this, callback, bitmap));
            } else {
                this.getExecutor().execute(new BitmapSizedDecodeTask(this, context, uri, size, handler));
            }
        } else {
            this.getExecutor().execute(new BitmapSizedFetchTask(this, context, uri, size, handler));
        }

        return false;
    }

    /**
     * evictAll drops every cached bitmap; views that still show one keep it until they let go.
     * The next load builds a new pool.
     */
    public void release() {
        if (this.executor != null) {
            this.executor.shutdown();
            this.executor = null;
        }
        synchronized(this.memoryCache) {
            this.memoryCache.evictAll();
        }
    }

    /**
     * Nothing pauses this loader, so it always loads.
     */
    public boolean isPaused() {
        return false;
    }

    public boolean isCacheEnabled() {
        return this.useCache;
    }
}
