package star.collagemaker.lib.instatextview.textview;

import android.graphics.Matrix;
import android.view.View;

import star.collagemaker.lib.instatextview.core.sticker.text.TextSticker;

/**
 * Puts finished texts on the collage's sticker canvas: a new one in the middle, no wider than the
 * canvas, an edited one redrawn where it stands.
 */
class TextStickerController {
    private final ShowTextStickerView view;

    TextStickerController(ShowTextStickerView view) {
        this.view = view;
    }

    void addSticker(TextSticker sticker) {
        View canvas = this.view.stickerSurface;
        float scale = Math.min(1, 0.9f * canvas.getWidth() / sticker.getWidth());
        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(scale, scale);
        Matrix translateMatrix = new Matrix();
        translateMatrix.setTranslate((canvas.getWidth() - sticker.getWidth()) / 2f,
                (canvas.getHeight() - sticker.getHeight()) / 2f);
        this.view.stickerSurface.addSticker(sticker, new Matrix(), translateMatrix, scaleMatrix);
    }

    void replaceSticker(TextSticker sticker) {
        sticker.update();
        this.view.stickerSurface.updateSticker(sticker.getOldState(), sticker.getNewState());
    }

    /**
     * Shows the canvas again with its stickers.
     */
    void update() {
        this.view.setSurfaceVisibility(View.VISIBLE);
    }
}
