/*
 * Ends a text-sticker edit started by AddStickerTextRunnable. It removes the editor view from the
 * root layout, has the collage view refresh its text stickers, and then clears textStickerView.
 * The field is cleared last because the removal still reads it.
 */
package star.collagemaker.activity;

import star.collagemaker.lib.instatextview.textview.EditTextListener;

// AddStickerTextRunnable: 文本编辑完成 -> 移除视图并刷新collageView
class StickerTextEditFinishCallback implements EditTextListener {

    final AddStickerTextRunnable parentRunnable;

    StickerTextEditFinishCallback(AddStickerTextRunnable runnable) {
        this.parentRunnable = runnable;
    }

    @Override
    public void onEditStart() {}

    @Override
    public void onEditEnd() {
        this.parentRunnable.templateActivity.rootLayout.removeView(
            this.parentRunnable.templateActivity.textStickerView);
        this.parentRunnable.templateActivity.collageView.refreshTextSticker();
        this.parentRunnable.templateActivity.textStickerView = null;
    }
}
