/*
 * Soft shadow shaped as an oval that fills the rect given to setParameters.
 */
package star.collagemaker.shadow;

import android.graphics.Canvas;
import android.graphics.Paint;

public class OvalShadow extends ShadowType {

    @Override
    protected void drawShape(Canvas canvas, Paint paint) {
        canvas.drawOval(rect, paint);
    }
}
