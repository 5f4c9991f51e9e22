/*
 * Runnable that the sized loadBitmap posts on a cache hit. It hands over the cached bitmap as is,
 * which may have been decoded at a size other than the one requested.
 */
package star.collagemaker.imageloader;

import android.graphics.Bitmap;

import star.collagemaker.lib.bitmap.BitmapCallback;

class BitmapSizedDeliverTask implements Runnable {
    final BitmapLoader cache;
    private final BitmapCallback callback;
    private final Bitmap bitmap;

    BitmapSizedDeliverTask(BitmapLoader cache, BitmapCallback callback, Bitmap bitmap) {
        this.cache = cache;
        this.callback = callback;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        this.callback.onBitmapLoaded(this.bitmap);
    }
}
