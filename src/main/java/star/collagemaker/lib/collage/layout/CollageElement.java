package star.collagemaker.lib.collage.layout;

import android.graphics.RectF;

/**
 * An element of a collage layout whose bounds can be moved and which can be linked to other elements.
 *
 */
public interface CollageElement {
    void addChild(CollageElement element);
    void addOverlay(CollageElement overlay);
    void getLocationRect(RectF rect);
    void setLocationRect(RectF rect);
    /**
     * Implementations differ in how they treat the offset's sign; some use it signed, some only
     * its magnitude.
     */
    void adjustTop(float top);
    void adjustLeft(float left);
    void adjustRight(float right);
    void adjustBottom(float bottom);
    String getName();
    void removeChild( CollageElement element );
    void removeOverlay( CollageElement element );
}
