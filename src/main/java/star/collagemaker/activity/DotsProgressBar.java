/*
 * Draws a horizontal row of dots in which one highlighted dot steps along on a timer. Each
 * constructor sets the defaults and calls init, which sets up the paints and starts the ticker.
 * The ticker advances currentIndex on the view's Handler and requests a redraw. onDraw then paints
 * the row centered within the width that onMeasure recorded, and onDetachedFromWindow stops the
 * ticker.
 */
package star.collagemaker.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

public class DotsProgressBar extends View {
    /**
     * Created with no Looper argument, so it binds to the constructing thread's looper, and the
     * ticker runs on that thread.
     */
    Handler handler;
    int currentIndex;
    int dotsCount;
    private Paint selectedPaint;
    private Paint unselectedPaint;
    private float dotRadius;
    private int dotSpacing;
    private int viewWidth;
    private int viewHeight;

    /**
     * Moves the highlight one dot every 500 ms and wraps at dotsCount. dotsCount must be at least
     * 1, since the modulo divides by it. It reposts itself until the view leaves its window.
     */
    Runnable ticker = new Runnable() {
        @Override
        public void run() {
            currentIndex = (currentIndex + 1) % dotsCount;
            invalidate();
            handler.postDelayed(ticker, 500);
        }
    };

    int stepSize;

    public DotsProgressBar(Context context) {
        super(context);
        selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        handler = new Handler();
        currentIndex = 0;
        dotSpacing = 7;
        dotsCount = 6;
        stepSize = 1;
        init(context);
    }

    public DotsProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        handler = new Handler();
        currentIndex = 0;
        dotSpacing = 7;
        dotsCount = 6;
        stepSize = 1;
        init(context);
    }

    public DotsProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        handler = new Handler();
        currentIndex = 0;
        dotSpacing = 7;
        dotsCount = 6;
        stepSize = 1;
        init(context);
    }

    private void init(Context context) {
        dotRadius = 8.0F;
        selectedPaint.setStyle(Paint.Style.FILL);
        selectedPaint.setColor(Color.parseColor("#d3d3d3"));
        unselectedPaint.setStyle(Paint.Style.FILL);
        // The text is parsed in base 16 into an ARGB int with alpha 0x66; this only fits because
        // the top byte is below 0x80, and a larger alpha would make parseInt throw
        // NumberFormatException.
        unselectedPaint.setColor(Integer.parseInt("66ffffff", 16));
        startAnimation();
    }

    public void startAnimation() {
        // Set to -1 so that the first tick, posted at once, lands on index 0. Any pending ticker
        // is removed first, so calling this twice does not leave two tickers running.
        currentIndex = -1;
        handler.removeCallbacks(ticker);
        handler.post(ticker);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(ticker);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Subtracts all dot diameters and gaps from the width and halves the rest, then uses that
        // value directly as the first circle's center. Example with width 300, radius 8, 6 dots
        // and spacing 7: (300 - 96 - 35) / 2 = 84.5.
        float cx = ((float) viewWidth - dotRadius * 2.0F * (float) dotsCount - (float) (dotSpacing * (dotsCount - 1))) / 2.0F;
        // Integer division halves viewHeight before the float conversion, so an odd height of 17
        // gives 8.
        float cy = (float) (viewHeight / 2);

        for (int i = 0; i < dotsCount; ++i) {
            if (i == currentIndex) {
                canvas.drawCircle(cx, cy, dotRadius, selectedPaint);
            } else {
                canvas.drawCircle(cx, cy, dotRadius, unselectedPaint);
            }

            // Centers are one diameter plus one gap apart: 16 + 7 = 23 with the defaults.
            cx += dotRadius * 2.0F + (float) dotSpacing;
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        // The height ignores the measure spec and is the diameter plus vertical padding, for
        // example 16 with no padding. The width takes the spec's size whatever its mode.
        viewHeight = (int) dotRadius * 2 + this.getPaddingBottom() + this.getPaddingTop();
        this.setMeasuredDimension(viewWidth, viewHeight);
    }

    /**
     * Neither resets currentIndex nor redraws. If the index is past the new count, no dot is
     * highlighted until the next tick's modulo brings it back in range; for example, index 5 with
     * a count of 3 becomes 6 % 3 = 0.
     */
    public void setDotsCount(int count) {
        dotsCount = count;
    }
}
