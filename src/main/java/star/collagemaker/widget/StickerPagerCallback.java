/*
 * Pick handler that StickerBar.setStickerSelectListener installs on the pager adapter; it adds the
 * current pager page and forwards each pick to a StickerBarListener.
 */
package star.collagemaker.widget;

import star.collagemaker.lib.resource.Item;
import star.collagemaker.sticker.fragment.OnStickerSelectedListener;
import star.collagemaker.sticker.loader.Sticker;

class StickerPagerCallback implements OnStickerSelectedListener {
    final StickerBar owner;
    private final StickerBarListener listener;

    StickerPagerCallback(StickerBar stickerBar, final StickerBarListener l) {
        this.owner = stickerBar;
        listener = l;
    }

    @Override
    public void onStickerSelected(Item item, int index) {
        // Saves the page into owner.currentPage before forwarding; item must be a Sticker and
        // listener must be non-null, since neither is checked.
        owner.currentPage = owner.pager.getCurrentItem();
        listener.onStickerSelected((Sticker) item, owner.currentPage, index);
    }
}
