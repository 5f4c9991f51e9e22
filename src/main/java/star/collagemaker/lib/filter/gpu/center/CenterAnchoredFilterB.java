package star.collagemaker.lib.filter.gpu.center;

import android.graphics.PointF;

/**
 * The second anchored overlay. It holds the same settings as CenterAnchoredFilterA; FilterFactory
 * tells the two apart by class.
 */
public class CenterAnchoredFilterB extends CenterAnchoredFilterA {

    public CenterAnchoredFilterB(PointF anchor, float scaleX, float scaleY) {
        super(anchor, scaleX, scaleY);
    }
}
