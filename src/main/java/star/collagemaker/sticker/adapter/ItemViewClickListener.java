/*
 * Handles a click on one grid cell: takes the item at the position captured at bind time from the
 * adapter's current provider and passes both to the adapter's listener, if set.
 */
package star.collagemaker.sticker.adapter;

import android.view.View;

class ItemViewClickListener implements View.OnClickListener {
    private final int position;
    final StickerItemAdapter adapter;

    ItemViewClickListener(StickerItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(adapter.stickerProvider.getItem(position), position);
        }
    }
}
