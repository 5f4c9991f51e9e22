/*
 * Carries a decoded bitmap from a LoadTask to the caller's callback. It is built without a Looper
 * argument, so it runs on the looper of the thread that created it, and it passes a null bitmap
 * through.
 */
package star.collagemaker.sticker.cache;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import star.collagemaker.lib.bitmap.BitmapCallback;

class ResultHandler extends Handler {
	final BitmapCache owner;
	private final BitmapCallback callback;

	ResultHandler(BitmapCache bitmapCache, BitmapCallback callback) {
		this.owner = bitmapCache;
		this.callback = callback;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		if (this.callback != null) {
			this.callback.onBitmapLoaded((Bitmap) message.obj);
		}
	}
}
