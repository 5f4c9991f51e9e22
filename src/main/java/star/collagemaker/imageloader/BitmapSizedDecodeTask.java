package star.collagemaker.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

/**
 * Decodes at the caller's size rather than decodeSize. The result is cached under the URI alone and
 * replaces an entry decoded at another size without recycling it.
 */
class BitmapSizedDecodeTask implements Runnable {
    final BitmapLoader cache;
    private final Context context;
    private final Uri uri;
    private final int size;
    private final Handler handler;

    BitmapSizedDecodeTask(BitmapLoader cache, Context context, Uri uri, int size, Handler handler) {
        this.cache = cache;
        this.context = context;
        this.uri = uri;
        this.size = size;
        this.handler = handler;
    }

    @Override
    public void run() {
        Bitmap bitmap = BitmapDecoder.decodeBitmap(this.context, this.uri, this.size);
        if (bitmap != null && !bitmap.isRecycled()) {
            synchronized (this.cache.memoryCache) {
                this.cache.memoryCache.put(this.uri.toString(), bitmap);
            }
        }

        Message message = this.handler.obtainMessage();
        message.obj = bitmap;
        this.handler.sendMessage(message);
    }
}
