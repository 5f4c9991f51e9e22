/*
 * Adds onComplete, which is called with the result on the worker thread before onBitmap.
 */
package star.collagemaker.lib.filter.listener;

import android.graphics.Bitmap;

public interface CompletionListener extends BitmapListener {
    void onComplete(Bitmap bitmap);
}
