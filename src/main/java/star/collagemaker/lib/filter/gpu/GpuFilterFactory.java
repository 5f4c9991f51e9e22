package star.collagemaker.lib.filter.gpu;

import android.content.Context;

import star.collagemaker.lib.filter.gpu.filter.Filter;

public class GpuFilterFactory {

    /**
     * NOFILTER is the pass-through. No other type has a filter class or asset in this app, so each
     * gets the same plain Filter that FilterFactory falls back to when a class or asset is missing.
     */
    public static Filter createFilter(Context context, FilterType type) {
        return new Filter();
    }
}
