/*
 * Completes GpuFilterCallback's filtered path. It takes the drag layout's display matrix when
 * created, puts the filtered bitmap into the cell with that matrix, and then ends the drag.
 */
package star.collagemaker.lib.collage;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import star.collagemaker.lib.collage.layout.BaseCollageView;
import star.collagemaker.lib.filter.listener.BitmapListener;

class GpuMatrixCallback implements BitmapListener {
    final Matrix matrix;
    final GpuFilterCallback outer;
    private final BaseCollageView item;

    GpuMatrixCallback( GpuFilterCallback callback, BaseCollageView item ) {
        this.outer = callback;
        this.item = item;

        // Needs view.dragLayout to be non-null here; GpuFilterCallback only builds this object
        // inside its null check.
        this.matrix = outer.view.dragLayout.getDisplayMatrix();


    }
    @Override
    public void onBitmap(Bitmap bitmap) {
        this.item.setBitmapMatrix( bitmap, this.matrix );
        outer.view.dragLayout = null;
    }

}
