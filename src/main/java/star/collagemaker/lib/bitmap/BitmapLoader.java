package star.collagemaker.lib.bitmap;

import android.content.Context;
import android.net.Uri;

import star.collagemaker.lib.load.BitmapLoadListener;

public class BitmapLoader {

    /**
     * Decodes the Uri at size in the background; the listener gets the bitmap on the main thread.
     */
    public static void load(Context context, Uri uri, int size, BitmapLoadListener listener) {
        BitmapLoadTask loader = new BitmapLoadTask();
        loader.setData(context, uri, size);
        loader.setListener(listener);
        loader.execute();
    }
}
