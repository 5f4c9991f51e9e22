/*
 * Wraps a BitmapListener so that the filter's bitmaps are recycled through
 * FilterHelper.releaseFilter.
 */
package star.collagemaker.filter;

import android.graphics.Bitmap;

import star.collagemaker.lib.filter.gpu.filter.Filter;
import star.collagemaker.lib.filter.listener.BitmapListener;

class ReleasingCallback implements BitmapListener {
    private final Filter filter;
    private final BitmapListener callback;

    ReleasingCallback(Filter filter, BitmapListener callback) {
        this.filter = filter;
        this.callback = callback;
    }

    @Override
    public void onBitmap(Bitmap bitmap) {
        // The release happens first, and only then is the result handed to the wrapped listener.
        FilterHelper.releaseFilter(filter);
        callback.onBitmap(bitmap);
    }
}
