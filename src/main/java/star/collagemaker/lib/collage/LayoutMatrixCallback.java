/*
 * Completes ViewBitmapCallback's filtered path by putting the filtered bitmap into the drag
 * layout's image layout.
 */
package star.collagemaker.lib.collage;

import android.graphics.Bitmap;

import star.collagemaker.lib.collage.layout.BaseCollageView;
import star.collagemaker.lib.filter.listener.BitmapListener;

class LayoutMatrixCallback implements BitmapListener {
    final BaseCollageView layout;
    final ViewBitmapCallback outer;
    private final BaseCollageView item;

    LayoutMatrixCallback( ViewBitmapCallback callback, BaseCollageView item ) {
        this.outer = callback;
        this.item = item;
        // The target layout is fixed when the filter starts, so clearing or changing dragLayout
        // later does not redirect the bitmap.
        this.layout = outer.view.dragLayout.getImageLayout();
    }

    @Override
    public void onBitmap( Bitmap bitmap ) {
        // The item's display matrix is read when the bitmap arrives, not when the filter started.
        this.layout.setBitmapMatrix( bitmap, this.item.getDisplayMatrix() );
    }
}
