/*
 * Holds a grid cell with its sticker image view, found by R.id.sticker_item and kept in a weak
 * reference; the cast throws at construction if the view is not an IgnoreRecycleImageView.
 */
package star.collagemaker.sticker.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.lang.ref.WeakReference;

import star.collagemaker.lib.view.image.IgnoreRecycleImageView;
import star.collagemaker.lovecollagemaker.R;

class StickerViewHolder extends RecyclerView.ViewHolder {
    WeakReference imageRef;
    final StickerItemAdapter adapter;

    public StickerViewHolder(StickerItemAdapter adapter, View itemLayout) {
        super(itemLayout);
        this.adapter = adapter;
        imageRef = new WeakReference<>((IgnoreRecycleImageView)
                itemLayout.findViewById(R.id.sticker_item));
    }
}
