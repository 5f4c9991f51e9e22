package star.collagemaker.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

/**
 * Decodes at the loader's decodeSize and stores a usable result before sending it, so a later
 * request for the same URI hits. A null result is still sent.
 */
class BitmapDecodeTask implements Runnable {
    final BitmapLoader cache;
    private final Context context;
    private final Uri uri;
    private final Handler handler;

    BitmapDecodeTask(BitmapLoader cache, Context context, Uri uri, Handler handler) {
        this.cache = cache;
        this.context = context;
        this.uri = uri;
        this.handler = handler;
    }

    @Override
    public void run() {
        Bitmap bitmap = BitmapDecoder.decodeBitmap(this.context, this.uri, this.cache.decodeSize);
        if (bitmap != null && !bitmap.isRecycled()) {
            // Takes the same monitor release() holds for evictAll.
            synchronized (this.cache.memoryCache) {
                this.cache.memoryCache.put(this.uri.toString(), bitmap);
            }
        }

        Message message = this.handler.obtainMessage();
        message.obj = bitmap;
        this.handler.sendMessage(message);
    }
}
