package star.collagemaker.lib.filter.gpu.center;

import android.graphics.PointF;

import star.collagemaker.lib.filter.gpu.filter.BitmapFilter;

/**
 * Lays its bitmap over the photo around an anchor point, scaled by scaleX and scaleY.
 */
public class CenterAnchoredFilterA extends BitmapFilter {
    private final PointF anchor;
    private final float scaleX;
    private final float scaleY;

    public CenterAnchoredFilterA(PointF anchor, float scaleX, float scaleY) {
        this.anchor = anchor;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }
}
