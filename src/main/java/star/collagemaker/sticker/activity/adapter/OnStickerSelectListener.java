/*
 * Callback through which a grid item's delete overlay reports its sticker.
 */
package star.collagemaker.sticker.activity.adapter;

import star.collagemaker.sticker.loader.Sticker;

public interface OnStickerSelectListener {

	void onStickerSelected(Sticker sticker);
}
