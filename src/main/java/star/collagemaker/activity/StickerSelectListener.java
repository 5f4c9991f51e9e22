/*
 * Adds a sticker chosen from the sticker bar to the collage and stores its row in pagerItem. It
 * then records the sticker in StickerHistory and saves that history.
 */
package star.collagemaker.activity;

import star.collagemaker.sticker.cache.StickerHistory;
import star.collagemaker.sticker.loader.Sticker;
import star.collagemaker.widget.StickerBarListener;

// TemplateCollageActivity: 选中贴纸 -> 添加并记录
class StickerSelectListener implements StickerBarListener {

    final TemplateCollageActivity templateActivity;

    StickerSelectListener(TemplateCollageActivity activity) {
        this.templateActivity = activity;
    }

    /**
     * record runs before save, so the saved history already includes this sticker.
     */
    @Override
    public void onStickerSelected(Sticker sticker, int row, int col) {
        this.templateActivity.pagerItem = row;
        this.templateActivity.addStickerItem(sticker);
        StickerHistory.getInstance(
            this.templateActivity.getApplication()).record(sticker);
        StickerHistory.getInstance(this.templateActivity).save();
    }
}
