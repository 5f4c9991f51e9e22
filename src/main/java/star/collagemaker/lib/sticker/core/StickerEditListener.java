/*
 * Signals, without arguments, that an edit has been requested.
 */
package star.collagemaker.lib.sticker.core;

public interface StickerEditListener {
    void onEditRequested();
}
