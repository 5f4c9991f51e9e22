package star.collagemaker.lib.instatextview.drawer;

import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Decoration slot 1: an image at the top of the text. In the rect, left moves the image right by
 * that many pixels, top moves it down by that share of its own height, right is its height as a
 * share of the text's height and bottom its width as a share of its own height. RectF(-10, -0.5f,
 * 0.4f, 1) is a square 0.4 times the text's height, 10 px left of the text, centred on its top.
 */
public class WhiteDotDrawable extends BackgroundDrawable {
    protected final RectF rect;

    public WhiteDotDrawable(TextDrawer drawer, Drawable drawable, RectF rect) {
        super(drawer, drawable, null);
        this.rect = rect;
    }

    @Override
    protected Rect place(Rect text) {
        return place(text, text.top);
    }

    /**
     * Places the image against the horizontal line at y = edge.
     */
    protected Rect place(Rect text, int edge) {
        int height = Math.round(text.height() * rect.right);
        int width = Math.round(height * rect.bottom);
        int x = text.left + Math.round(rect.left);
        int y = edge + Math.round(height * rect.top);
        return new Rect(x, y, x + width, y + height);
    }
}
