package star.collagemaker.lib.collage;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

import star.collagemaker.lib.collage.layout.BaseCollageView;

/**
 * Draws a cell's photo inset by a border on every side, leaving the border clear; touches on the
 * border miss the cell.
 */
public class BorderDraw implements LayoutDraw {
    private final BaseCollageView item;
    private final float size;

    public BorderDraw(BaseCollageView item, float size) {
        this.item = item;
        this.size = size;
    }

    private RectF getInside() {
        RectF rect = new RectF();
        item.getInnerRect(rect);
        return new RectF(size, size, rect.width() - size, rect.height() - size);
    }

    /**
     * x and y are relative to the cell's top-left corner.
     */
    public boolean contains(float x, float y) {
        return getInside().contains(x, y);
    }

    private Path getPath() {
        Path path = new Path();
        path.addRect(getInside(), Path.Direction.CW);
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
