package star.collagemaker.lib.collage.layout;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * A drag point on a handle line. Moving it moves the line through its centre, so the line cells
 * bounded by that line follow once they are refreshed; elements linked before it (overlays) move
 * their right or bottom edge with it, elements after it (children) their left or top edge.
 */
public class CornerPoint implements CollageElement {
    /**
     * Smallest side of the touch area, in px: about a fingertip.
     */
    private final float touchSize;
    private String name;
    private final RectF bounds = new RectF();
    private LayoutLine handle;
    private float padding;
    private final List<CollageElement> before = new ArrayList<>();
    private final List<CollageElement> after = new ArrayList<>();

    public CornerPoint(Context context) {
        touchSize = 40 * context.getResources().getDisplayMetrics().density;
    }

    public void setId(String id) {
        name = id;
    }

    public void setHandle(LayoutLine handle) {
        this.handle = handle;
    }

    /**
     * The touch area grows by the padding, which widens the gap the point sits in.
     */
    public void setPaddingLayout(float padding) {
        this.padding = padding;
    }

    public boolean contains(float x, float y) {
        RectF area = new RectF(bounds);
        float grow = Math.max(padding, (touchSize - Math.min(area.width(), area.height())) / 2);
        area.inset(-grow, -grow);
        return area.contains(x, y);
    }

    public void moveLeft(float dx) {
        move(dx, 0);
    }

    public void moveRight(float dx) {
        move(dx, 0);
    }

    public void moveUp(float dy) {
        move(0, dy);
    }

    public void moveDown(float dy) {
        move(0, dy);
    }

    /**
     * A vertical handle moves only across, a horizontal one only up and down. Nothing moves when
     * the handle would leave its range.
     */
    private void move(float dx, float dy) {
        if (handle.getPointStart().x == handle.getPointEnd().x) {
            dy = 0;
        }
        if (handle.getPointStart().y == handle.getPointEnd().y) {
            dx = 0;
        }
        if (dx == 0 && dy == 0) {
            return;
        }
        if (handle.adjustToPoint(new PointF(bounds.centerX() + dx, bounds.centerY() + dy))) {
            bounds.offset(dx, dy);
            for (CollageElement element : before) {
                if (dx != 0) element.adjustRight(dx);
                if (dy != 0) element.adjustBottom(dy);
            }
            for (CollageElement element : after) {
                if (dx != 0) element.adjustLeft(dx);
                if (dy != 0) element.adjustTop(dy);
            }
        }
    }

    @Override
    public void getLocationRect(RectF rect) {
        rect.set(bounds);
    }

    @Override
    public void setLocationRect(RectF rect) {
        bounds.set(rect);
    }

    /**
     * A linked divider carries the point along by the signed amount.
     */
    @Override
    public void adjustTop(float top) {
        bounds.offset(0, top);
    }

    @Override
    public void adjustLeft(float left) {
        bounds.offset(left, 0);
    }

    @Override
    public void adjustRight(float right) {
        bounds.offset(right, 0);
    }

    @Override
    public void adjustBottom(float bottom) {
        bounds.offset(0, bottom);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void addChild(CollageElement element) {
        after.add(element);
    }

    @Override
    public void addOverlay(CollageElement overlay) {
        before.add(overlay);
    }

    @Override
    public void removeChild(CollageElement element) {
        after.remove(element);
    }

    @Override
    public void removeOverlay(CollageElement element) {
        before.remove(element);
    }
}
