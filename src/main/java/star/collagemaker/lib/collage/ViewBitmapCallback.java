/*
 * Handles a loaded bitmap meant for the drag layout's image layout, using the display matrix of
 * the given item. Without a filter the bitmap is set directly. Otherwise LayoutMatrixCallback sets
 * it after filtering. In both cases the finish callback runs when this method returns. Unlike
 * GpuFilterCallback, this path leaves dragLayout in place.
 */
package star.collagemaker.lib.collage;

import android.graphics.Bitmap;

import star.collagemaker.filter.FilterHelper;
import star.collagemaker.lib.collage.layout.BaseCollageView;
import star.collagemaker.lib.load.BitmapLoadListener;
import star.collagemaker.lib.core.FinishCallback;
import star.collagemaker.lib.filter.gpu.FilterType;

class ViewBitmapCallback implements BitmapLoadListener {
    final CollageView view;
    private final BaseCollageView item;
    private final FinishCallback callback;

    ViewBitmapCallback(CollageView collageView, BaseCollageView item, FinishCallback callback) {
        this.view = collageView;
        this.item = item;
        this.callback = callback;
    }

    @Override
    public void onBitmapReady( Bitmap bitmap )
    {
        // If there is no drag layout or no image layout, nothing is set and onFinish is not
        // called.
        if ( view.dragLayout != null && view.dragLayout.getImageLayout() != null) {
            FilterType filterType =  view.dragLayout.getImageLayout().getGpuFilterType();
            if ( filterType == FilterType.NOFILTER ) {
                view.dragLayout.getImageLayout().setBitmapMatrix( bitmap, item.getDisplayMatrix() );
            } else {
                FilterHelper.applyFilter( view.getContext(), bitmap, filterType,
                   new LayoutMatrixCallback( this, item ) );
            }
            // Runs right after applyFilter returns, whether or not LayoutMatrixCallback has
            // already fired.
            this.callback.onFinish();
        }
    }



}
