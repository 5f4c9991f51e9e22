/*
 * Notified with the chosen sticker item and its position in the grid.
 */
package star.collagemaker.sticker.fragment;

import star.collagemaker.lib.resource.Item;

public interface OnStickerSelectedListener {
    void onStickerSelected(Item resource, int position);
}
