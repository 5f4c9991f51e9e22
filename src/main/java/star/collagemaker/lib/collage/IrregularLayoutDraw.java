package star.collagemaker.lib.collage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import star.collagemaker.lib.collage.layout.BaseCollageView;

/**
 * Clips a cell's bitmap to a path given in the cell's own coordinates, on screen and in the
 * rendered output.
 */
public class IrregularLayoutDraw implements LayoutDraw {
    private static Paint PAINT = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    protected final BaseCollageView item;
    private Path path;

    public IrregularLayoutDraw(BaseCollageView item, Path path) {
        this.item = item;
        this.path = path;
    }

    public void setPath(Path path) {
        this.path = path;
    }

    /**
     * The outline drawn; subclasses may change it.
     */
    protected Path getDrawnPath() {
        return path;
    }

    @Override
    public void draw(Canvas canvas) {
        drawShape(item, canvas, getDrawnPath());
    }

    @Override
    public void draw(Canvas canvas, int backWidth, int backHeight, int gridWidth, int gridHeight) {
        drawShape(item, canvas, getDrawnPath(), backWidth, gridWidth);
    }

    /**
     * On screen: the bitmap through the cell's image matrix, clipped to shape, with the drag dim
     * and the mask colour over it.
     */
    static void drawShape(BaseCollageView item, Canvas canvas, Path shape) {
        canvas.save();
        canvas.clipPath(shape);
        drawBitmap(item, canvas, item.getImageMatrix());
        if (item.isAvoid()) {
            canvas.drawColor(Color.parseColor("#99000000"));
        }
        if (item.isMaskColorEnabled()) {
            canvas.drawColor(item.getMaskColor());
        }
        canvas.restore();
    }

    /**
     * In the output: shape and image moved to the cell's place in the grid, then scaled by the
     * width ratio on both axes, as CollageView.drawLayout does.
     */
    static void drawShape(BaseCollageView item, Canvas canvas, Path shape, int backWidth, int gridWidth) {
        RectF rect = new RectF();
        item.getInnerRect(rect);
        float ratio = (float) backWidth / gridWidth;
        Matrix toOutput = new Matrix();
        toOutput.setTranslate(rect.left, rect.top);
        toOutput.postScale(ratio, ratio);
        Path clip = new Path(shape);
        clip.transform(toOutput);
        Matrix matrix = new Matrix(item.getImageViewMatrix());
        matrix.postConcat(toOutput);
        canvas.save();
        canvas.clipPath(clip);
        drawBitmap(item, canvas, matrix);
        canvas.restore();
    }

    private static void drawBitmap(BaseCollageView item, Canvas canvas, Matrix matrix) {
        Bitmap bitmap = item.getmBitmap();
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, matrix, PAINT);
        }
    }
}
