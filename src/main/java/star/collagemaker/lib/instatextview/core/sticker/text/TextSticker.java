package star.collagemaker.lib.instatextview.core.sticker.text;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import star.collagemaker.lib.instatextview.drawer.TextDrawer;
import star.collagemaker.lib.sticker.core.StickerModel;

/**
 * A text on the collage: a sticker whose picture is its TextDrawer drawn. It is redrawn in place
 * after an edit, so it stands for both its old and its new state on the canvas.
 */
public class TextSticker extends StickerModel {
    private final TextDrawer drawer;

    public TextSticker(TextDrawer drawer, int canvasWidth) {
        super(canvasWidth);
        this.drawer = drawer;
        update();
    }

    public TextDrawer getInstaText() {
        return this.drawer;
    }

    /**
     * Draws the text again, as it now is.
     */
    public void update() {
        Rect bounds = this.drawer.getBounds();
        Bitmap bitmap = Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.translate(-bounds.left, -bounds.top);
        this.drawer.draw(canvas);
        setBitmap(bitmap);
    }

    /**
     * A released sticker draws itself again when it is next shown.
     */
    @Override
    public Bitmap getBitmap() {
        if (super.getBitmap() == null) {
            update();
        }
        return super.getBitmap();
    }

    public void release() {
        Bitmap bitmap = super.getBitmap();
        setBitmap(null);
        if (bitmap != null) {
            bitmap.recycle();
        }
    }

    public StickerModel getOldState() {
        return this;
    }

    public StickerModel getNewState() {
        return this;
    }
}
