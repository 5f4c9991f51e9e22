/*
 * Handles a newly loaded bitmap for the cell the current drag targets. It reads the filter type
 * from the drag layout and either applies the bitmap directly or filters it first. The drag layout
 * is cleared once the bitmap lands: at once when there is no filter, or from GpuMatrixCallback
 * after filtering.
 */
package star.collagemaker.lib.collage;

import android.graphics.Bitmap;

import star.collagemaker.filter.FilterHelper;
import star.collagemaker.lib.collage.layout.BaseCollageView;
import star.collagemaker.lib.load.BitmapLoadListener;
import star.collagemaker.lib.filter.gpu.FilterType;

class GpuFilterCallback implements BitmapLoadListener {
    final CollageView view;
    private final BaseCollageView item;

    GpuFilterCallback(CollageView collageView, BaseCollageView item) {
        this.view = collageView;
        this.item = item;

    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        // With no active drag layout the bitmap is dropped and nothing is cleared.
        if( view.dragLayout != null ) {
                FilterType type = view.dragLayout.getGpuFilterType();
                if( type != FilterType.NOFILTER ) {
                    // GpuMatrixCallback reads the drag layout's display matrix at construction, so
                    // it must be built before dragLayout is cleared.
                    FilterHelper.applyFilter( view.getContext(), bitmap, type, new GpuMatrixCallback( this, item ));
                } else {
                    this.item.setBitmapMatrix( bitmap, view.dragLayout.getDisplayMatrix() );

                    view.dragLayout = null;
                }

        }
    }
}
