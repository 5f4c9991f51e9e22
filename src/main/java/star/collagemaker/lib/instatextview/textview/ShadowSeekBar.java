/*
 * Draws a grey track with ten dots and a white knob, taking all geometry from the view's current
 * size, so stop positions are worked out again on each use. A touch moves the knob along the
 * track, clamped to the end stops. On release the nearest stop is chosen, an animator is posted to
 * glide the knob there, and a notifier is posted after it. While animating is true, touches are
 * swallowed.
 */
package star.collagemaker.lib.instatextview.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import it.sephiroth.android.library.easing.Cubic;
import it.sephiroth.android.library.easing.Easing;

/**
 * A bar with ten stops, one per shadow direction (0 none, 1 centre, then clockwise from the top).
 * The knob follows the finger; on release it glides to the nearest stop, and the stop is reported
 * to the listener.
 */
public class ShadowSeekBar extends View {
    private static int STOPS = 10;

    final Easing easing = new Cubic();
    final Handler handler = new Handler();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    boolean animating;
    int state;
    IntValueListener listener;
    int value;
    private double knobX;
    private double knobY;

    public ShadowSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The knob's radius is a quarter of the height; the dots use a third of it.
     */
    private float getRadius() {
        return getHeight() / 4f;
    }

    /**
     * Stops are spaced evenly, one radius in from each edge. With width 200 and height 40 the
     * radius is 10, so stop 0 is at 10, stop 1 at 30 and stop 9 at 190.
     */
    private double getStopX(int stop) {
        return getRadius() + stop * (getWidth() - 2 * getRadius()) / (STOPS - 1);
    }

    /**
     * knobY is an offset from the track's centre line, added in onDraw.
     */
    void moveBy(double dx, double dy) {
        this.knobX += dx;
        this.knobY += dy;
        invalidate();
    }

    /**
     * Puts the knob on the stop, as a text's own shadow has it.
     */
    void setState(int stop) {
        this.state = stop;
        this.knobX = getStopX(stop);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Stop positions depend on the width, so the knob is placed again on resize; a setState
        // before the first layout used width 0.
        this.knobX = getStopX(this.state);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.animating) {
            return true;
        }
        this.knobX = Math.max(getStopX(0), Math.min(getStopX(STOPS - 1), event.getX()));
        invalidate();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Rounds the distance from stop 0 over the spacing. With the numbers above, knobX 47
            // gives (47 - 10) / 20 = 1.85, so stop 2.
            int stop = (int) Math.round((this.knobX - getStopX(0)) / (getStopX(1) - getStopX(0)));
            this.animating = true;
            // The animator gets the horizontal gap to the chosen stop and the negated vertical
            // offset, so the knob ends on the stop.
            this.handler.post(new SeekBarAnimator(this, 200, System.currentTimeMillis(),
                    getStopX(stop) - this.knobX, -this.knobY, stop));
            // Holds the chosen stop for the notifier posted next.
            this.value = stop;
            this.handler.post(new SeekBarNotifier(this));
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        this.paint.setColor(Color.GRAY);
        canvas.drawLine((float) getStopX(0), y, (float) getStopX(STOPS - 1), y, this.paint);
        for (int i = 0; i < STOPS; i++) {
            canvas.drawCircle((float) getStopX(i), y, getRadius() / 3, this.paint);
        }
        this.paint.setColor(Color.WHITE);
        canvas.drawCircle((float) this.knobX, (float) (y + this.knobY), getRadius(), this.paint);
    }
}
