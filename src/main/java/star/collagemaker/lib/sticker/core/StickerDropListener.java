/*
 * Receives the model of a sticker once it has been dropped.
 */
package star.collagemaker.lib.sticker.core;

public interface StickerDropListener {
    void onItemDropped(StickerModel sticker);
}
