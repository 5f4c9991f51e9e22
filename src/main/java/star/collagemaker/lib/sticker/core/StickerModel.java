package star.collagemaker.lib.sticker.core;

import android.graphics.Bitmap;

/**
 * The picture of one sticker. Where it stands on the canvas is kept by its StickerItem.
 */
public class StickerModel {

    /**
     * Set by the sticker view on each draw: true for the selected item's model.
     */
    public boolean selected;

    private Bitmap bitmap;

    /**
     * canvasWidth: the width of the view the sticker is made for; nothing keeps it.
     */
    public StickerModel(int canvasWidth) {
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * 0 without a bitmap.
     */
    public int getWidth() {
        return bitmap != null ? bitmap.getWidth() : 0;
    }

    public int getHeight() {
        return bitmap != null ? bitmap.getHeight() : 0;
    }

    /**
     * Plain models are never locked; subclasses that hold a lock answer for it.
     */
    public boolean isLocked() {
        return false;
    }

    public boolean isPositionLocked() {
        return false;
    }

    public boolean isFixedSize() {
        return false;
    }
}
