package star.collagemaker.lib.sticker.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * One sticker on the canvas: its model and the matrix that places the model's bitmap, shifted by
 * offsetX and offsetY.
 */
public class StickerItem {

    public int offsetX;

    public int offsetY;

    public boolean visible = true;

    private StickerModel sticker;

    private final Matrix matrix = new Matrix();

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public StickerItem(StickerModel sticker) {
        this.sticker = sticker;
    }

    public StickerModel getSticker() {
        return sticker;
    }

    public void setSticker(StickerModel sticker) {
        this.sticker = sticker;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public void draw(Canvas canvas) {
        Bitmap bitmap = sticker.getBitmap();
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        canvas.save();
        canvas.translate(offsetX, offsetY);
        canvas.drawBitmap(bitmap, matrix, paint);
        canvas.restore();
    }

    /**
     * The four corners of the model in canvas coordinates, as x,y pairs: top left, top right,
     * bottom right, bottom left.
     */
    public float[] getCorners() {
        float w = sticker.getWidth();
        float h = sticker.getHeight();
        float[] points = {0, 0, w, 0, w, h, 0, h};
        matrix.mapPoints(points);
        for (int i = 0; i < points.length; i += 2) {
            points[i] += offsetX;
            points[i + 1] += offsetY;
        }
        return points;
    }

    /**
     * True when the canvas point falls on the model's bitmap rectangle, however it is turned.
     */
    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x - offsetX, y - offsetY};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0
                && point[0] <= sticker.getWidth() && point[1] <= sticker.getHeight();
    }
}
