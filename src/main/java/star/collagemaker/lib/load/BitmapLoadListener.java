package star.collagemaker.lib.load;

import android.graphics.Bitmap;

/**
 * Receives a bitmap loaded in the background, on the main thread; null when it could not be read.
 */
public interface BitmapLoadListener {
    void onBitmapReady(Bitmap bitmap);
}
