/*
 * Thin helpers over the GPU filter library that build a filter for a FilterType, run it on a
 * bitmap and release its bitmaps. runFilter wraps the caller's listener in ReleasingCallback, so
 * the filter is released when the result arrives, before the caller receives it.
 */
package star.collagemaker.filter;

import android.content.Context;
import android.graphics.Bitmap;

import star.collagemaker.lib.filter.gpu.FilterType;
import star.collagemaker.lib.filter.gpu.GpuFilterFactory;
import star.collagemaker.lib.filter.gpu.GpuFilterJob;
import star.collagemaker.lib.filter.gpu.GpuFilters;
import star.collagemaker.lib.filter.gpu.filter.Filter;
import star.collagemaker.lib.filter.listener.BitmapListener;

public class FilterHelper {
    public static Filter createFilter(Context context, FilterType filterType) {
        return GpuFilterFactory.createFilter(context, filterType);
    }

    /**
     * The filter built here is never returned, so ReleasingCallback is its only release path.
     */
    public static void applyFilter(Context context, Bitmap src, FilterType filterType, BitmapListener listener) {
        runFilter(src, createFilter(context, filterType), listener);
    }

    public static void runFilter(Bitmap src, Filter filter, BitmapListener listener) {
        GpuFilterJob.process(src, filter, new ReleasingCallback(filter, listener));
    }

    public static void releaseFilter(Filter filter) {
        GpuFilters.recycleBitmaps(filter);
    }
}
