/*
 * Bridges adapter item clicks to the fragment, reading the fragment's listener at click time, so a
 * later setListener still takes effect and a null listener drops the click.
 */
package star.collagemaker.sticker.fragment;

import star.collagemaker.lib.resource.Item;
import star.collagemaker.sticker.adapter.OnItemClickListener;

class StickerForwarder implements OnItemClickListener {

    final StickerFragment fragment;

    StickerForwarder(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(Item item, int position) {
        if (fragment.listener != null) {
            fragment.listener.onStickerSelected(item, position);
        }
    }
}
