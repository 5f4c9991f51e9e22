/*
 * Draws a progress ring that starts at the top and runs clockwise. startProgress resets the arc to
 * zero, and each draw while running lengthens it by six degrees and schedules the next frame, so
 * the loop drives itself. stopProgress ends that loop and shows the full circle.
 */
package star.collagemaker.lib.view.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring traced round and round while work is in progress, drawn whole once it stops.
 */
public class PathView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private boolean running;
    private float sweep;

    public PathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#4285F4"));
        paint.setStrokeWidth(4.0f * getResources().getDisplayMetrics().density);
    }

    public void startProgress() {
        running = true;
        sweep = 0;
        invalidate();
    }

    public void stopProgress() {
        running = false;
        sweep = 360;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth();
        // Inset by the whole stroke width so the stroke, centred on the oval's edge, is not
        // clipped.
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // -90 starts the arc at twelve o'clock.
        canvas.drawArc(oval, -90, sweep, false, paint);
        if (running) {
            // One turn every second at a frame per 16 ms.
            sweep = (sweep + 6) % 360;
            // Each draw books the next, so no timer is needed, and the loop ends at the first draw
            // after stopProgress.
            postInvalidateDelayed(16);
        }
    }
}
