/*
 * Runnable that loadBitmap posts on a cache hit, so the cached bitmap reaches the callback from
 * the handler's message queue rather than inside the loadBitmap call.
 */
package star.collagemaker.imageloader;

import android.graphics.Bitmap;

import star.collagemaker.lib.bitmap.BitmapCallback;

class BitmapDeliverTask implements Runnable {
    final BitmapLoader cache;
    private final BitmapCallback callback;
    private final Bitmap bitmap;

    BitmapDeliverTask(BitmapLoader cache, BitmapCallback callback, Bitmap bitmap) {
        this.cache = cache;
        this.callback = callback;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        callback.onBitmapLoaded(this.bitmap);
    }
}
