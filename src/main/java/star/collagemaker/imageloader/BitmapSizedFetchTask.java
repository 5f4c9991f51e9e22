/*
 * Runs on the loader's pool when the cache is off. It decodes at the caller's size instead of
 * decodeSize and sends the result through the handler without storing it.
 */
package star.collagemaker.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

class BitmapSizedFetchTask implements Runnable {
    final BitmapLoader cache;
    private final Context context;
    private final Uri uri;
    private final int size;
    private final Handler handler;

    BitmapSizedFetchTask(BitmapLoader cache, Context context, Uri uri, int size, Handler handler) {
        this.cache = cache;
        this.context = context;
        this.uri = uri;
        this.size = size;
        this.handler = handler;
    }

    @Override
    public void run() {
        // A null result from a failed decode is still sent, so the callback is called for failures
        // too.
        Bitmap bitmap = BitmapDecoder.decodeBitmap(this.context, this.uri, this.size);
        Message message = this.handler.obtainMessage();
        message.obj = bitmap;
        this.handler.sendMessage(message);
    }
}
