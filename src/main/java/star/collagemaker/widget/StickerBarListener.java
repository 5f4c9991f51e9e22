package star.collagemaker.widget;

import star.collagemaker.sticker.loader.Sticker;

/**
 * position is the pager page, index the item within that page.
 */
public interface StickerBarListener {
    /**
     * 选中模块
     *
     * @param sticker 选中的对象
     * @param position 位置
     * @param index item位置
     */
    void onStickerSelected(Sticker sticker, int position, int index);
}
