/*
 * Draws the image as a plain ImageView does, then strokes a light-grey rectangle on top, so the
 * frame lies over the picture's edges.
 */
package star.collagemaker.lib.view.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.ImageView;

/**
 * An ImageView with a thin light-grey frame drawn over its edges.
 */
public class BorderImageView extends ImageView {
    private final Paint borderPaint = new Paint();

    public BorderImageView(Context context) {
        super(context);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.LTGRAY);
        borderPaint.setStrokeWidth(2.0f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Inset by half the 2-pixel stroke so the whole line stays inside the view; at 0, half of
        // it would be clipped.
        canvas.drawRect(1.0f, 1.0f, getWidth() - 1.0f, getHeight() - 1.0f, borderPaint);
    }
}
