package star.collagemaker.lib.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import star.collagemaker.imageloader.BitmapDecoder;
import star.collagemaker.lib.core.FinishCallback;
import star.collagemaker.lib.load.BitmapLoadListener;

/**
 * Decodes one Uri at a size in the background and hands the bitmap to the listener on the main
 * thread. Handed on as the finish callback of an earlier load, it starts when that one finishes.
 */
public class BitmapLoadTask extends AsyncTask<Void, Void, Bitmap> implements FinishCallback {

    private Context context;
    private Uri uri;
    private int size;
    private BitmapLoadListener listener;

    public void setData(Context context, Uri uri, int size) {
        this.context = context;
        this.uri = uri;
        this.size = size;
    }

    public void setListener(BitmapLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFinish() {
        execute();
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        return BitmapDecoder.decodeBitmap(context, uri, size);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        listener.onBitmapReady(bitmap);
    }
}
