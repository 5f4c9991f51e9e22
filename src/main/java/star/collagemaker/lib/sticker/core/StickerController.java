package star.collagemaker.lib.sticker.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

/**
 * The frame around the selected sticker with its three handles: delete (action) at the top left,
 * edit/flip at the top right, scale and rotate (transform) at the bottom right. Moves, scales
 * and turns the selected item while active.
 */
public class StickerController {

    private static int MODE_NONE = 0;
    private static int MODE_DRAG = 1;
    private static int MODE_TRANSFORM = 2;

    /**
     * While false nothing is drawn and no handle or drag answers.
     */
    public boolean active;

    private final Context context;

    private StickerItem selected;

    private final float radius;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int mode = MODE_NONE;

    private float lastX;

    private float lastY;

    public StickerController(Context context) {
        this.context = context;
        this.radius = 12 * context.getResources().getDisplayMetrics().density;
        paint.setStrokeWidth(radius / 6);
    }

    public Context getContext() {
        return context;
    }

    public StickerItem getSelected() {
        return selected;
    }

    public void setSelected(StickerItem selected) {
        this.selected = selected;
        mode = MODE_NONE;
    }

    public void draw(Canvas canvas) {
        if (!active || selected == null) {
            return;
        }
        float[] c = selected.getCorners();
        paint.setColor(Color.WHITE);
        for (int i = 0; i < 8; i += 2) {
            canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], paint);
        }
        paint.setColor(Color.RED);
        canvas.drawCircle(c[0], c[1], radius, paint);
        paint.setColor(Color.BLUE);
        canvas.drawCircle(c[2], c[3], radius, paint);
        paint.setColor(Color.GREEN);
        canvas.drawCircle(c[4], c[5], radius, paint);
    }

    public boolean isOnActionHandle(int x, int y) {
        return isOnCorner(0, x, y);
    }

    public boolean isOnEditHandle(int x, int y) {
        return isOnCorner(2, x, y);
    }

    public boolean isOnTransformHandle(int x, int y) {
        return isOnCorner(4, x, y);
    }

    private boolean isOnCorner(int index, int x, int y) {
        if (!active || selected == null) {
            return false;
        }
        float[] c = selected.getCorners();
        float dx = x - c[index];
        float dy = y - c[index + 1];
        // The touch area is a little larger than the drawn handle.
        return dx * dx + dy * dy <= radius * radius * 4;
    }

    /**
     * A down on the transform handle turns and scales the selected item about its centre as the
     * finger moves; a down on the item drags it. Returns true for the events it used.
     */
    public boolean onTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mode = MODE_NONE;
                if (isOnTransformHandle((int) x, (int) y)) {
                    mode = MODE_TRANSFORM;
                } else if (active && selected != null && selected.contains(x, y)) {
                    mode = MODE_DRAG;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (selected == null || mode == MODE_NONE) {
                    return false;
                }
                if (mode == MODE_DRAG) {
                    selected.getMatrix().postTranslate(x - lastX, y - lastY);
                } else {
                    float[] c = selected.getCorners();
                    float cx = (c[0] + c[4]) / 2;
                    float cy = (c[1] + c[5]) / 2;
                    float lastDistance = (float) Math.hypot(lastX - cx, lastY - cy);
                    if (lastDistance > 0) {
                        float scale = (float) Math.hypot(x - cx, y - cy) / lastDistance;
                        double degrees = Math.toDegrees(Math.atan2(y - cy, x - cx)
                                - Math.atan2(lastY - cy, lastX - cx));
                        // The matrix has no offset, so the centre is taken without it.
                        cx -= selected.offsetX;
                        cy -= selected.offsetY;
                        selected.getMatrix().postScale(scale, scale, cx, cy);
                        selected.getMatrix().postRotate((float) degrees, cx, cy);
                    }
                }
                break;
            default:
                boolean used = mode != MODE_NONE;
                mode = MODE_NONE;
                return used;
        }
        lastX = x;
        lastY = y;
        return mode != MODE_NONE;
    }
}
