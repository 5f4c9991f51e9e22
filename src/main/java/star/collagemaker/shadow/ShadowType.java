/*
 * setParameters must run before onDraw, because onDraw reads params without a null check.
 * Subclasses supply only drawShape, which draws in the rect's coordinates while each layer's
 * translate adds the drop.
 */
package star.collagemaker.shadow;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * A soft shadow of one shape: the shape drawn twice in translucent black, blurred and dropped
 * below its rect.
 */
public abstract class ShadowType {
    protected final RectF rect = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ShadowParams params;

    public void setParameters(ShadowParams params, int left, int top, int right, int bottom) {
        this.params = params;
        rect.set(left, top, right, bottom);
    }

    public void onDraw(Canvas canvas) {
        drawLayer(canvas, params.topBlur, params.topOffset, params.topAlpha);
        drawLayer(canvas, params.bottomBlur, params.bottomOffset, params.bottomAlpha);
    }

    private void drawLayer(Canvas canvas, float blur, float offset, int alpha) {
        paint.setColor(Color.BLACK);
        paint.setAlpha(alpha);
        // A blur of zero or less clears the mask filter, so that layer is drawn with a sharp edge.
        paint.setMaskFilter(blur > 0 ? new BlurMaskFilter(blur, BlurMaskFilter.Blur.NORMAL) : null);
        // save and restore undo the drop and any translate a subclass makes in drawShape, so the
        // second layer starts from the caller's matrix.
        canvas.save();
        canvas.translate(0, offset);
        drawShape(canvas, paint);
        canvas.restore();
    }

    protected abstract void drawShape(Canvas canvas, Paint paint);
}
