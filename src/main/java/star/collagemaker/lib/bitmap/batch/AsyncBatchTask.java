/*
 * Loads several images for one screen as a batch: the callback hears the start on the main thread,
 * then gets all decoded bitmaps together and the end, again on the main thread.
 */
package star.collagemaker.lib.bitmap.batch;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import star.collagemaker.imageloader.BitmapDecoder;

/**
 * Decodes a list of Uris at one size in the background; a Uri that cannot be read gives null in
 * its place.
 */
public class AsyncBatchTask extends AsyncTask<Void, Void, List> {

    private final Context context;
    private final List uris;
    private final int size;
    /**
     * Must be set before execute, since onPreExecute calls it without a null check.
     */
    private BatchCallback callback;

    public AsyncBatchTask(Context context, List uris, int size) {
        this.context = context;
        this.uris = uris;
        this.size = size;
    }

    public void setCallback(BatchCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        callback.onLoadStart();
    }

    @Override
    protected List doInBackground(Void... params) {
        List bitmaps = new ArrayList();
        // Decoding is sequential, so the result list keeps the order and length of uris.
        for (Object uri : uris) {
            bitmaps.add(BitmapDecoder.decodeBitmap(context, (Uri) uri, size));
        }
        return bitmaps;
    }

    @Override
    protected void onPostExecute(List bitmaps) {
        callback.onListLoaded(bitmaps);
        callback.onLoadEnd();
    }
}
