package star.collagemaker.lib.filter.gpu;

import android.graphics.Bitmap;

import java.util.List;

import star.collagemaker.lib.filter.gpu.filter.BitmapFilter;
import star.collagemaker.lib.filter.gpu.filter.Filter;
import star.collagemaker.lib.filter.gpu.filter.FilterGroup;
import star.collagemaker.lib.filter.gpu.render.GpuRenderer;
import star.collagemaker.lib.filter.gpu.util.FrameBuffer;
import star.collagemaker.lib.filter.gpu.util.Rotation;

public class GpuFilters {
    /**
     * Apply given filter to the bitmap and destroy the filter afterwards
     *
     * @param bitmap
     * @param filter
     * @return filtered bitmap
     */
    public static Bitmap applyFilter(final Bitmap bitmap, final Filter filter) {
        // A null filter, or a null or recycled bitmap, returns the input unchanged.
        if (filter == null || bitmap == null || bitmap.isRecycled()) {
            return bitmap;
        }
        return applyFilterWith(bitmap, filter, true);
    }

    /**
     * Apply given filter to the bitmap
     *
     * @param bitmap                - given
     * @param filter                - given
     * @param releaseWithBitmap - true to destroy the given filter afterwards
     * @return filtered bitmap, or the given bitmap if filtering failed
     */
    public static Bitmap applyFilterWith(final Bitmap bitmap, final Filter filter,
            final boolean releaseWithBitmap) {
        if (filter == null || bitmap == null || bitmap.isRecycled()) {
            return bitmap;
        }
        Bitmap result = null;
        GpuRenderer renderer = null;
        FrameBuffer frameBuffer = null;
        try {
            // Every BitmapFilter is set to Rotation.NORMAL, including direct members of a group.
            // Nested groups are not searched.
            resetRotation(filter);
            if (filter instanceof FilterGroup) {
                final FilterGroup filters = (FilterGroup) filter;
                final List<Filter> filterList = filters.getFilters();
                for (Filter f : filterList) {
                    resetRotation(f);
                }
            }

            renderer = new GpuRenderer(filter);
            renderer.setImageBitmap(bitmap, false);
            renderer.setRotation(Rotation.NORMAL, false, true);
            // The frame buffer matches the source size, so the output has the input's dimensions.
            frameBuffer = new FrameBuffer(bitmap.getWidth(), bitmap.getHeight());

            frameBuffer.setRenderer(renderer);

            // Read only after the renderer is attached to the frame buffer.
            result = frameBuffer.getBitmap();

            // GPU resources are freed on success too, before returning.
            renderer.deleteImage();
            frameBuffer.destroy();

            // The caller keeps ownership of the filter when releaseWithBitmap is false.
            if (releaseWithBitmap) {
                filter.destroy();
            }
            return result;
        } catch (final Throwable ex) {
            if (releaseWithBitmap) {
                filter.destroy();
            }
            if (renderer != null) {
                renderer.deleteImage();
            }
            if (frameBuffer != null) {
                frameBuffer.destroy();
            }
            // fall back to the source bitmap when nothing was rendered
            return result != null ? result : bitmap;
        }
    }

    /**
     * Recycles the bitmaps of BitmapFilters; stops at the first one without a usable bitmap
     *
     * @param filter
     */
    public static void recycleBitmaps(final Filter filter) {
        // Only direct members of the group are checked.
        if (filter instanceof FilterGroup) {
            final FilterGroup filters = (FilterGroup) filter;
            final List<Filter> filterList = filters.getFilters();
            for (Filter f : filterList) {
                if (f instanceof BitmapFilter) {
                    final Bitmap bitmap = ((BitmapFilter) f).getBitmap();
                    if (bitmap == null || bitmap.isRecycled()) {
                        return;
                    }
                    bitmap.recycle();
                }
            }
        } else if (filter instanceof BitmapFilter) {
            final Bitmap bitmap = ((BitmapFilter) filter).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    /**
     * Does nothing for filters that are not BitmapFilter.
     */
    public static void resetRotation(final Filter filter) {
        if (filter instanceof BitmapFilter) {
            ((BitmapFilter) filter).setRotation(Rotation.NORMAL, false, true);
        }
    }
}
