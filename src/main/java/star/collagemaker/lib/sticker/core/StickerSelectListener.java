/*
 * Signals that an item was selected, without saying which.
 */
package star.collagemaker.lib.sticker.core;

public interface StickerSelectListener {
    void onItemSelected();
}
