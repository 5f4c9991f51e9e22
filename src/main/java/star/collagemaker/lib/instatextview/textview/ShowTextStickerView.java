package star.collagemaker.lib.instatextview.textview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import star.collagemaker.lib.instatextview.core.sticker.text.TextSticker;
import star.collagemaker.lib.instatextview.drawer.TextDrawer;
import star.collagemaker.lib.instatextview.edit.TextEditItem;
import star.collagemaker.lib.sticker.core.StickerModel;
import star.collagemaker.lib.sticker.view.StickerCanvasView;

/**
 * Links the text editor to the collage's sticker canvas: a finished new text goes onto the canvas
 * as a sticker, an edited one is redrawn there. It hides the canvas while the editor covers it.
 * Its work is posted on its own handler, so it still runs after the editor's views are gone.
 */
public class ShowTextStickerView extends View {
    private final Handler handler = new Handler();
    final TextStickerController stickerController = new TextStickerController(this);
    StickerCanvasView stickerSurface;
    float lastWidth;
    float lastHeight;
    private InstaTextView instaTextView;

    public ShowTextStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInstaTextView(InstaTextView instaTextView) {
        this.instaTextView = instaTextView;
    }

    public void setStickerCanvasView(StickerCanvasView stickerCanvasView) {
        this.stickerSurface = stickerCanvasView;
    }

    /**
     * Adds the text to the canvas as a new sticker.
     */
    public void updateText(TextDrawer drawer) {
        this.handler.post(new StickerAddTask(this, new TextEditItem(new TextSticker(drawer, getWidth()))));
    }

    /**
     * Redraws the text sticker selected on the canvas, the one being edited.
     */
    public void resetText() {
        StickerModel selected = this.stickerSurface.getCurRemoveSticker();
        if (selected instanceof TextSticker) {
            this.handler.post(new StickerReplaceTask(this, new TextEditItem((TextSticker) selected)));
        }
    }

    public Bitmap getResultBitmap() {
        return this.stickerSurface.getResultBitmap();
    }

    public void setSurfaceVisibility(int visibility) {
        if (this.stickerSurface != null) {
            this.stickerSurface.setVisibility(visibility);
        }
    }

    /**
     * Drops the work not yet done and lets go of the canvas.
     */
    public void clear() {
        this.handler.removeCallbacksAndMessages(null);
        this.stickerSurface = null;
    }

    /**
     * The canvas takes the new size, with its stickers moved in proportion.
     */
    public void setShowSize(RectF showSize) {
        this.handler.post(new StickerLayoutUpdater(this, showSize));
    }

    /**
     * The canvas takes the new size; its stickers stay where they are.
     */
    public void setTextSize(RectF textSize) {
        this.handler.post(new SurfaceSizeUpdater(this, textSize));
    }

    void setSurfaceSize(RectF size) {
        ViewGroup.LayoutParams params = this.stickerSurface.getLayoutParams();
        params.width = Math.round(size.width());
        params.height = Math.round(size.height());
        this.stickerSurface.setLayoutParams(params);
    }
}
