package star.collagemaker.lib.instatextview.style;

import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import star.collagemaker.lib.instatextview.drawer.TextDrawer;
import star.collagemaker.lib.instatextview.drawer.WhiteDotDrawable;

/**
 * Decoration slot 3: like the upper image, but placed against the bottom of the text, so
 * RectF(0, -1, 1.3f, 0.72f) ends at the text's bottom edge.
 */
public class LowerImageDecoration extends WhiteDotDrawable {

    public LowerImageDecoration(TextDrawer drawer, Drawable drawable, RectF rect) {
        super(drawer, drawable, rect);
    }

    @Override
    protected Rect place(Rect text) {
        return place(text, text.bottom);
    }
}
