/*
 * Stand-in for the OpenGL renderer that draws an image through a filter (the GPU renderer is not
 * rebuilt here): it keeps the image and draws nothing, so the frame buffer hands back a copy of it.
 */
package star.collagemaker.lib.filter.gpu.render;

import android.graphics.Bitmap;

import star.collagemaker.lib.filter.gpu.filter.Filter;
import star.collagemaker.lib.filter.gpu.util.Rotation;

public class GpuRenderer {
    private Bitmap image;

    public GpuRenderer(Filter filter) {
    }

    /**
     * Keeps the bitmap itself (there is no texture to upload it to), so it is never recycled here.
     */
    public void setImageBitmap(Bitmap bitmap, boolean recycle) {
        image = bitmap;
    }

    public void setRotation(Rotation rotation, boolean flipHorizontal, boolean flipVertical) {
    }

    public void deleteImage() {
        image = null;
    }

    public Bitmap getImage() {
        return image;
    }
}
