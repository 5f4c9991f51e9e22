package star.collagemaker.lib.collage.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.Gravity;

import java.util.ArrayList;
import java.util.List;

import star.collagemaker.lib.collage.CollageScale;
import star.collagemaker.lib.collage.IrregularLayoutDraw;

/**
 * A cell shaped by mask paths ("shape"): each mask is placed in the cell by its gravity (kept
 * where it is for NO_GRAVITY), and the photo is clipped to them.
 */
public class PathLayoutItem extends BaseCollageView {
    private final List<IndexedPath> maskPaths = new ArrayList<>();
    private float layoutRound;
    /**
     * Rebuilt by getDrawPath; the layout draw clips to this same object.
     */
    protected final Path drawPath = new Path();

    public PathLayoutItem(Context context) {
        super(context);
        setLayoutDraw(new IrregularLayoutDraw(this, drawPath));
    }

    public void addMaskPath(IndexedPath path) {
        maskPaths.add(path);
    }

    /**
     * Rounds the outline's corners, 1 giving a radius of 500 template units, as line cells do.
     */
    public void setLayoutRound(float round) {
        layoutRound = round;
        invalidate();
    }

    /**
     * The outline in the cell's own coordinates, for the current cell size.
     */
    public Path getDrawPath() {
        RectF cell = new RectF();
        getInnerRect(cell);
        Path outline = new Path();
        addOutline(outline, cell.width(), cell.height());
        drawPath.reset();
        if (layoutRound > 0) {
            Paint paint = new Paint();
            paint.setPathEffect(new CornerPathEffect(CollageScale.getInstance().scalePx(500) * layoutRound));
            paint.getFillPath(outline, drawPath);
        } else {
            drawPath.set(outline);
        }
        return drawPath;
    }

    protected void addOutline(Path outline, float width, float height) {
        Rect cell = new Rect(0, 0, Math.round(width), Math.round(height));
        for (IndexedPath mask : maskPaths) {
            Path path = new Path(mask.getPath());
            if (mask.getIndex() != Gravity.NO_GRAVITY) {
                RectF bounds = new RectF();
                path.computeBounds(bounds, true);
                Rect placed = new Rect();
                Gravity.apply(mask.getIndex(), Math.round(bounds.width()), Math.round(bounds.height()), cell, placed);
                path.offset(placed.left - bounds.left, placed.top - bounds.top);
            }
            outline.addPath(path);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        getDrawPath();
        super.onDraw(canvas);
    }
}
