/*
 * Handler that the sized loadBitmap creates. Decode and fetch tasks send it a Message whose obj is
 * the bitmap, possibly null, and it passes that to the callback on the handler's thread.
 */
package star.collagemaker.imageloader;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import star.collagemaker.lib.bitmap.BitmapCallback;

class BitmapCallbackHandler extends Handler {
    final BitmapLoader cache;
    private final BitmapCallback callback;

    BitmapCallbackHandler(BitmapLoader cache, BitmapCallback callback) {
        this.cache = cache;
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        this.callback.onBitmapLoaded((Bitmap) msg.obj);
    }
}
