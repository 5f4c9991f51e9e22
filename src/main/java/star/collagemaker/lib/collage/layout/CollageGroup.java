/*
 * A layout node with no view of its own. It holds a bounds rectangle plus lists of child and
 * overlay elements, and moves them as a group. A vertical adjustment shifts the whole group by the
 * absolute offset and passes the shift to its members, whereas horizontal adjustments edit only
 * its own edges. Hit testing builds a band around the edges of path items it is linked to.
 * Equality and hashing go by name when one is set.
 */
package star.collagemaker.lib.collage.layout;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A collage layout group
 *
 */
public class CollageGroup implements CollageElement {
    private String name;
    /**
     * Group rectangle in parent coordinates; it is also the base for every hit band.
     */
    private RectF bounds;
    private RectF frame;
    /**
     * Elements linked as children; the path items among them add hit bands at their top edges.
     */
    private List children;
    /**
     * Elements linked as overlays; the path items among them add hit bands at their bottom edges.
     */
    private List overlays;
    /**
     * Rebuilt by every hitTest call, so it only holds the rectangles of the last test.
     */
    private List hitRects;

    public CollageGroup() {
        children = new ArrayList();
        bounds = new RectF();
        frame = new RectF();
        overlays = new ArrayList();
        hitRects = new ArrayList();
    }

    public List getOverlays() {
        return overlays;
    }

    @Override
    public void adjustTop(float offset) {
        // The sign of the offset is ignored and the whole group moves up: for both 5 and -5, top
        // 100 and bottom 200 become 95 and 195.
        bounds.top -= Math.abs(offset);
        bounds.bottom -= Math.abs(offset);
        for(Iterator iterator = children.iterator(); iterator.hasNext();) {
            CollageElement layout = (CollageElement)iterator.next();
            if(layout instanceof CollageGroup) {
                ((CollageGroup)layout).bounds.top -= Math.abs(offset);
                ((CollageGroup)layout).bounds.bottom -= Math.abs(offset);
            } else {
                layout.adjustTop(offset);
            }
        }

        for(Iterator overlayIterator = overlays.iterator(); overlayIterator.hasNext();) {
            CollageElement layout = (CollageElement)overlayIterator.next();
            if(layout instanceof CollageGroup) {
                ((CollageGroup)layout).bounds.top -= Math.abs(offset);
                ((CollageGroup)layout).bounds.bottom -= Math.abs(offset);
            } else {
                layout.adjustBottom(offset);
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

    public void setName(String value) {
        name = value;
    }

    @Override
    public void removeChild( CollageElement child ) {

    }

    /**
     * Returns true when the point lies in the group bounds or in a band whose height is the
     * group's height and whose width is the group's width, centred on a linked path item's edge.
     */
    public boolean hitTest(float x, float y) {
        hitRects = new ArrayList();
        hitRects.add(bounds);
        Iterator iterator = overlays.iterator();
        // Walks the overlays, breaking out once the iterator is used up.
        do {
            if(!iterator.hasNext()) {
                break;
            }
            Object overlay = iterator.next();
            if(overlay instanceof PathLayoutItem) {
                RectF overlayBounds = new RectF();
                ((CollageElement)overlay).getLocationRect(overlayBounds);
                float bottom = overlayBounds.bottom;
                RectF overlayRect = new RectF();
                // Example: bounds (0, 100, 300, 200) have height 100, so an overlay ending at y
                // 100 gives the band (0, 50, 300, 150).
                overlayRect.top = bottom - bounds.height() / 2.0F;
                overlayRect.bottom = bottom + bounds.height() / 2.0F;
                overlayRect.left = bounds.left;
                overlayRect.right = bounds.right;
                hitRects.add(overlayRect);
            }
        } while(true);
        RectF childBounds;
        float top;
        RectF childRect;
        for(Iterator childIterator = children.iterator(); childIterator.hasNext();) {
            Object child = childIterator.next();
            if(!(child instanceof PathLayoutItem)) {
                continue;
            }
            childBounds = new RectF();
            ((CollageElement)child).getLocationRect(childBounds);
            top = childBounds.top;
            childRect = new RectF();
            // Children use their top edge, so a child starting at y 200 under those bounds gives
            // the band (0, 150, 300, 250).
            childRect.top = top - bounds.height() / 2.0F;
            childRect.bottom = top + bounds.height() / 2.0F;
            childRect.left = bounds.left;
            childRect.right = bounds.right;
            hitRects.add(childRect);
        }

        boolean hit = false;
        // Stops at the first rectangle that contains the point; with no match, false is returned.
        for(Iterator rectIterator = hitRects.iterator(); rectIterator.hasNext();) {
            RectF rect = (RectF)rectIterator.next();
            hit = rect.contains(x, y);
            if(hit) {
                break;
            }
        }

        return hit;
    }

    public List getChildren() {
        return children;
    }

    @Override
    public void adjustLeft(float offset) {
        // Only this group's own left edge moves, keeping the sign of the offset; children and
        // overlays are untouched.
        bounds.left += offset;
    }

    @Override
    public void addOverlay(CollageElement overlay) {
        // Null overlays are skipped, and the same overlay can be added more than once.
        if(overlay != null) {
            overlays.add(overlay);
        }
    }

    @Override
    public void adjustRight(float offset) {
        // Only this group's own right edge moves; members are left as they are.
        bounds.right += offset;
    }

    @Override
    public void removeOverlay(CollageElement child) {

    }

    @Override
    public void adjustBottom(float offset) {
        // The whole group moves down by the absolute offset, the mirror of adjustTop.
        bounds.top += Math.abs(offset);
        bounds.bottom += Math.abs(offset);
        for(Iterator iterator = children.iterator(); iterator.hasNext();) {
            CollageElement layout = (CollageElement)iterator.next();
            if(layout instanceof CollageGroup) {
                ((CollageGroup)layout).bounds.top += Math.abs(offset);
                ((CollageGroup)layout).bounds.bottom += Math.abs(offset);
            } else {
                layout.adjustTop(offset);
            }

        }

        for(Iterator overlayIterator = overlays.iterator(); overlayIterator.hasNext();) {
            CollageElement layout = (CollageElement)overlayIterator.next();
            if(layout instanceof CollageGroup) {
                ((CollageGroup)layout).bounds.top += Math.abs(offset);
                ((CollageGroup)layout).bounds.bottom += Math.abs(offset);
            } else {
                layout.adjustBottom(offset);
            }

        }
    }

    @Override
    public void addChild( CollageElement element ) {
        // Null children are skipped; duplicates are kept.
        if(element != null) {
            children.add(element);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if(obj instanceof CollageElement && name != null) {
            // Equal names match; an unnamed element matches only itself.
            return name.equals(((CollageElement)obj).getName());
        } else {
            return this == obj;
        }
    }

    @Override
    public int hashCode() {
        // Named groups hash by name, in line with equals, so two groups with the same name fall in
        // the same hash bucket.
        return name != null ? name.hashCode() : super.hashCode();
    }

    @Override
    public String getName() {
        return name;
    }

}
