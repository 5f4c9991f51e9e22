package star.collagemaker.lib.sticker.listener;

import star.collagemaker.lib.sticker.core.StickerModel;

/**
 * What the app hears from the sticker canvas.
 */
public interface StickerSelectListener {
    /** A touch on the canvas ended. */
    void onStickerChanged();

    void onStickerSelected(StickerModel sticker);

    /** The delete handle was pressed; the current sticker is still on the canvas. */
    void onStickerRemoved();

    void onStickerClicked(StickerModel sticker);

    void onNoStickerSelected();

    /** The edit handle was pressed. */
    void onStickerEdit();
}
