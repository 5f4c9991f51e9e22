/*
 * Runnable that replaces the current sticker with the edit item's content, then refreshes the
 * surface and updates the controller, mirroring the add task.
 */
package star.collagemaker.lib.instatextview.textview;

import star.collagemaker.lib.instatextview.edit.TextEditItem;

class StickerReplaceTask implements Runnable {
    public StickerReplaceTask(ShowTextStickerView owner, TextEditItem source) {
        this.view  = owner;
        this.item = source;
    }

    final ShowTextStickerView view;

    private final TextEditItem item;
    public void run() {
        view.stickerController.replaceSticker(item.getContent());
        view.stickerSurface.refresh();
        view.stickerController.update();
    }
}
