/*
 * Handler that the unsized loadBitmap creates. Decode and fetch tasks send it a Message carrying
 * the bitmap, possibly null, and it passes that bitmap to the callback on its own thread.
 */
package star.collagemaker.imageloader;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import star.collagemaker.lib.bitmap.BitmapCallback;

class BitmapResultHandler extends Handler {
    final BitmapLoader cache;
    private final BitmapCallback callback;

    BitmapResultHandler(BitmapLoader cache, BitmapCallback callback) {
        this.cache = cache;
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        callback.onBitmapLoaded((Bitmap) msg.obj);
    }
}
