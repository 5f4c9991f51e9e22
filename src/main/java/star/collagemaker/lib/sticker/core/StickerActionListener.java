package star.collagemaker.lib.sticker.core;

/**
 * Told by the sticker view about touches on its items. Listeners may also implement the other
 * Sticker*Listener interfaces of this package to hear more.
 */
public interface StickerActionListener {
    void onItemTouched(StickerModel sticker);

    void onDoubleTapped();

    void onActionHandlePressed();

    void onSelectionCleared();

    void onItemTapped(StickerModel sticker);
}
