package star.collagemaker.lib.instatextview.drawer;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Decoration slot 0: an image stretched behind the text. The rect widens the text's rectangle on
 * each side: Rect(-15, -10, 15, 10) reaches 15 px past the left and right and 10 px past the top
 * and bottom.
 */
public class BackgroundDrawable extends Drawable {
    protected final TextDrawer drawer;
    protected final Drawable drawable;
    private final Rect padding;

    public BackgroundDrawable(TextDrawer drawer, Drawable drawable, Rect padding) {
        this.drawer = drawer;
        this.drawable = drawable;
        this.padding = padding;
    }

    /**
     * Where the image goes around the text's rectangle.
     */
    protected Rect place(Rect text) {
        return new Rect(text.left + padding.left, text.top + padding.top,
                text.right + padding.right, text.bottom + padding.bottom);
    }

    @Override
    public void draw(Canvas canvas) {
        drawable.setBounds(place(drawer.getTextRect()));
        drawable.draw(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
        drawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        drawable.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
