/*
 * Ends a new-text edit started by AddTextViewRunnable by removing the editor from the root layout
 * and then clearing textStickerView, which the removal still reads. Unlike
 * StickerTextEditFinishCallback, it does not ask the collage view to refresh text stickers.
 */
package star.collagemaker.activity;

import star.collagemaker.lib.instatextview.textview.EditTextListener;

// AddTextViewRunnable: 文本编辑完成 -> 移除视图
class TextEditFinishCallback implements EditTextListener {

    final AddTextViewRunnable parentRunnable;

    TextEditFinishCallback(AddTextViewRunnable runnable) {
        this.parentRunnable = runnable;
    }

    @Override
    public void onEditStart() {}

    @Override
    public void onEditEnd() {
        this.parentRunnable.templateActivity.rootLayout.removeView(
            this.parentRunnable.templateActivity.textStickerView);
        this.parentRunnable.templateActivity.textStickerView = null;
    }
}
