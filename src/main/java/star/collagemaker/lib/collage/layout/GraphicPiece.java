package star.collagemaker.lib.collage.layout;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical divider: CollageGroup turned on its side. Moving it shifts its bounds; elements on
 * its left (overlays) move their right edge and elements on its right (children) their left edge,
 * while linked dividers shift whole.
 */
public class GraphicPiece implements CollageElement {
    private String name;
    private final RectF bounds = new RectF();
    private final List<CollageElement> leftElements = new ArrayList<>();
    private final List<CollageElement> rightElements = new ArrayList<>();

    public void setId(String id) {
        name = id;
    }

    public boolean contains(float x, float y) {
        return bounds.contains(x, y);
    }

    public List<CollageElement> getLeftElements() {
        return leftElements;
    }

    public List<CollageElement> getRightElements() {
        return rightElements;
    }

    public void moveLeft(float offset) {
        move(-Math.abs(offset));
    }

    public void moveRight(float offset) {
        move(Math.abs(offset));
    }

    private void move(float dx) {
        bounds.offset(dx, 0);
        for (CollageElement element : leftElements) {
            if (element instanceof GraphicPiece) {
                ((GraphicPiece) element).bounds.offset(dx, 0);
            } else {
                element.adjustRight(dx);
            }
        }
        for (CollageElement element : rightElements) {
            if (element instanceof GraphicPiece) {
                ((GraphicPiece) element).bounds.offset(dx, 0);
            } else {
                element.adjustLeft(dx);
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
     * The adjusts move one edge of the bounds by the signed amount; a horizontal divider this is
     * linked to stretches it.
     */
    @Override
    public void adjustTop(float top) {
        bounds.top += top;
    }

    @Override
    public void adjustLeft(float left) {
        bounds.left += left;
    }

    @Override
    public void adjustRight(float right) {
        bounds.right += right;
    }

    @Override
    public void adjustBottom(float bottom) {
        bounds.bottom += bottom;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void addChild(CollageElement element) {
        rightElements.add(element);
    }

    @Override
    public void addOverlay(CollageElement overlay) {
        leftElements.add(overlay);
    }

    @Override
    public void removeChild(CollageElement element) {
        rightElements.remove(element);
    }

    @Override
    public void removeOverlay(CollageElement element) {
        leftElements.remove(element);
    }
}
