/*
 * Runnable that adds the edit item's content as a sticker, then refreshes the surface and updates
 * the controller, in that order.
 */
package star.collagemaker.lib.instatextview.textview;

import star.collagemaker.lib.instatextview.edit.TextEditItem;

class StickerAddTask implements Runnable {
	public StickerAddTask(ShowTextStickerView owner, TextEditItem source) {
		this.view  = owner;
		this.item = source;
	}

	final ShowTextStickerView view;
	
	private final TextEditItem item;
	public void run() {
		view.stickerController.addSticker(item.getContent());
		view.stickerSurface.refresh();
		view.stickerController.update();
	}
}
