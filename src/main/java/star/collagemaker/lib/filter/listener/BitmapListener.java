/*
 * Callback that receives the finished bitmap from a filtering job.
 */
package star.collagemaker.lib.filter.listener;

import android.graphics.Bitmap;

public interface BitmapListener {
    void onBitmap(Bitmap bitmap);
}
