/*
 * Delivers a bitmap loaded for one grid cell into that cell's image view, looked up through the
 * holder's weak reference when the load completes, not when it was requested.
 */
package star.collagemaker.sticker.adapter;

import android.graphics.Bitmap;

import star.collagemaker.lib.view.image.IgnoreRecycleImageView;
import star.collagemaker.lib.bitmap.BitmapCallback;

class ItemImageCallback implements BitmapCallback {
    private final StickerViewHolder holder;
    final StickerItemAdapter adapter;

    ItemImageCallback(StickerItemAdapter adapter, StickerViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        ((IgnoreRecycleImageView) holder.imageRef.get()).setImageBitmap(bitmap);
    }
}
