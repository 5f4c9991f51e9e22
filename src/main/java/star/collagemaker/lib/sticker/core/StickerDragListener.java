/*
 * Lets a sticker view report presses and touch releases on items.
 */
package star.collagemaker.lib.sticker.core;

public interface StickerDragListener {
    void onItemPressed(StickerItem item);

    void onPressHandled();

    void onTouchReleased();
}
