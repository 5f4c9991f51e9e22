/*
 * Soft shadow of a rectangle whose corners are rounded by cornerRadius.
 */
package star.collagemaker.shadow;

import android.graphics.Canvas;
import android.graphics.Paint;

public class RectShadow extends ShadowType {
    /**
     * Read on every draw; the default of zero gives square corners.
     */
    private float cornerRadius;

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    @Override
    protected void drawShape(Canvas canvas, Paint paint) {
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
    }
}
