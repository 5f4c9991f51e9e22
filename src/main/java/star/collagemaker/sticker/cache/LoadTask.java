/*
 * Decodes one asset bitmap off the calling thread, stores it in the owner's cache and posts it to
 * the result handler.
 */
package star.collagemaker.sticker.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import star.collagemaker.lib.bitmap.BitmapUtils;

class LoadTask implements Runnable {
	final BitmapCache owner;
	private final Context context;
	private final String key;
	private final Handler handler;

	LoadTask(BitmapCache bitmapCache, Context context, String key, Handler handler) {
		this.owner = bitmapCache;
		this.context = context;
		this.key = key;
		this.handler = handler;
	}

	@Override
	public void run() {
		Bitmap bitmap = BitmapUtils.loadAssetBitmap(
				context.getResources(), key, 2);
		// Only a usable bitmap is cached, but the message below is sent either way, so a failed
		// decode reaches the callback as null.
		if ((bitmap != null) && (!bitmap.isRecycled())) {
			// Locks the cache object, as release does around evictAll.
			synchronized (owner.memoryCache) {
				owner.memoryCache.put(key, bitmap);
			}
		}
		Message message = this.handler.obtainMessage();
		message.obj = bitmap;
		this.handler.sendMessage(message);
	}
}
