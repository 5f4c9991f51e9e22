/*
 * Signals a flip request; the receiver decides which sticker to mirror.
 */
package star.collagemaker.lib.sticker.core;

public interface StickerFlipListener {
    void onFlipRequested();
}
