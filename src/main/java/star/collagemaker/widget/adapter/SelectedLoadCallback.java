package star.collagemaker.widget.adapter;

import android.graphics.Bitmap;

import star.collagemaker.lib.bitmap.BitmapCallback;

/**
 * Sets the loaded image on the holder. A null or recycled bitmap leaves the current image in
 * place.
 */
class SelectedLoadCallback
        implements BitmapCallback
{
    final SelectedAdapter adapter;
    private final SelectedViewHolder holder;

    SelectedLoadCallback(SelectedAdapter adapter, SelectedViewHolder holder)
    {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap)
    {
        if ((bitmap != null) && (!bitmap.isRecycled()))
            this.holder.image.setImageBitmap(bitmap);
    }
}
