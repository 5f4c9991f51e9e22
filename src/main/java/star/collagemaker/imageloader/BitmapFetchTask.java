package star.collagemaker.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

/**
 * Path used when the cache is off. It decodes at decodeSize and sends the result, possibly null,
 * without storing it.
 */
class BitmapFetchTask implements Runnable {
    final BitmapLoader cache;
    private final Context context;
    private final Uri uri;
    private final Handler handler;

    BitmapFetchTask(BitmapLoader cache, Context context, Uri uri, Handler handler) {
        this.cache = cache;
        this.context = context;
        this.uri = uri;
        this.handler = handler;
    }

    @Override
    public void run() {
        Bitmap bitmap = BitmapDecoder.decodeBitmap(this.context, this.uri, this.cache.decodeSize);
        Message message = this.handler.obtainMessage();
        message.obj = bitmap;
        this.handler.sendMessage(message);
    }
}
