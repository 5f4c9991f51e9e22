package star.collagemaker.lib.filter.gpu.filter;

import android.graphics.Bitmap;

import star.collagemaker.lib.filter.gpu.util.Rotation;

/**
 * A filter that draws with a second image (a mask, texture or lookup picture) beside the photo.
 * GpuFilters recycles that bitmap once the result has been delivered.
 */
public class BitmapFilter extends Filter {
    private Bitmap bitmap;
    private Rotation rotation = Rotation.NORMAL;
    private boolean flipHorizontal;
    private boolean flipVertical;

    /**
     * May be null: the filter then has no second image.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * How the second image is laid over the photo.
     */
    public void setRotation(Rotation rotation, boolean flipHorizontal, boolean flipVertical) {
        this.rotation = rotation;
        this.flipHorizontal = flipHorizontal;
        this.flipVertical = flipVertical;
    }
}
