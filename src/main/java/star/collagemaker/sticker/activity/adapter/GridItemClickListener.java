/*
 * Handles a tap on a grid item's delete overlay, which StickerGridAdapter attaches only in edit
 * mode. It passes the sticker to the select listener and then clears that position's selection
 * flag in the current tab.
 */
package star.collagemaker.sticker.activity.adapter;

import android.view.View;

import star.collagemaker.sticker.loader.Sticker;

class GridItemClickListener implements View.OnClickListener {

    final StickerGridAdapter adapter;
    private final int position;
    private final Sticker sticker;

    GridItemClickListener(StickerGridAdapter stickerGridAdapter, Sticker sticker, int position) {
        super();
        adapter = stickerGridAdapter;
        this.sticker = sticker;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if(adapter.selectListener != null) {
            adapter.selectListener.onStickerSelected(sticker);
            if(adapter.selected[adapter.tabIndex][position]) {
                adapter.selected[adapter.tabIndex][position] = false;

            }
        }
    }
}
