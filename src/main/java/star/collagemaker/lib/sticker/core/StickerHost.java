package star.collagemaker.lib.sticker.core;

import android.graphics.Canvas;

/**
 * What the stickers lie on. The canvas is the view's size; the exported image has the same size.
 * The picture under the stickers is drawn by views of its own, so the host draws nothing.
 */
public class StickerHost {

    private int canvasWidth;

    private int canvasHeight;

    public void draw(Canvas canvas) {
    }

    public void setCanvasWidth(int canvasWidth) {
        this.canvasWidth = canvasWidth;
    }

    public void setCanvasHeight(int canvasHeight) {
        this.canvasHeight = canvasHeight;
    }

    public int getCanvasWidth() {
        return canvasWidth;
    }

    public int getCanvasHeight() {
        return canvasHeight;
    }

    public int getImageWidth() {
        return canvasWidth;
    }

    public int getImageHeight() {
        return canvasHeight;
    }
}
