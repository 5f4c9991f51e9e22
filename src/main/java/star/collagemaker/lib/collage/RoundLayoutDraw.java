/*
 * Rebuilds a rounded rectangle in the cell's own coordinates on every draw and passes it to
 * IrregularLayoutDraw's shared clipping, which places it both on screen and in the output grid.
 */
package star.collagemaker.lib.collage;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

import star.collagemaker.lib.collage.layout.BaseCollageView;

/**
 * Clips a rectangle cell to a rectangle with round corners. The radius is roundParameter *
 * roundScale template units, as the shadow view rounds its rectangle shadows.
 */
public class RoundLayoutDraw implements LayoutDraw {
    private final BaseCollageView item;
    private float roundParameter;
    private float roundScale;

    public RoundLayoutDraw(BaseCollageView item) {
        this.item = item;
    }

    /**
     * Neither setter invalidates, so a new radius appears only at the next draw.
     */
    public void setRoundParameter(float roundParameter) {
        this.roundParameter = roundParameter;
    }

    public void setRoundScale(float roundScale) {
        this.roundScale = roundScale;
    }

    private Path getPath() {
        RectF rect = new RectF();
        item.getInnerRect(rect);
        // Both factors start at 0, so corners stay square until set; with 2 and 5, scalePx
        // receives 10.
        float radius = CollageScale.getInstance().scalePx(roundParameter * roundScale);
        Path path = new Path();
        // Starts at 0,0 because the output drawShape itself adds the inner rect's left and top.
        path.addRoundRect(new RectF(0, 0, rect.width(), rect.height()), radius, radius, Path.Direction.CW);
        return path;
    }

    @Override
    public void draw(Canvas canvas) {
        IrregularLayoutDraw.drawShape(item, canvas, getPath());
    }

    @Override
    public void draw(Canvas canvas, int backWidth, int backHeight, int gridWidth, int gridHeight) {
        IrregularLayoutDraw.drawShape(item, canvas, getPath(), backWidth, gridWidth);
    }
}
