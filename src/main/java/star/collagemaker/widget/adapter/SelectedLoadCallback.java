package star.collagemaker.widget.adapter;

import android.graphics.Bitmap;
import android.net.Uri;

import star.collagemaker.lib.bitmap.BitmapCallback;

/**
 * Sets the loaded image on the holder while it still shows the item it was loaded for. A null or
 * recycled bitmap leaves the current image in place.
 */
class SelectedLoadCallback
        implements BitmapCallback
{
    final SelectedAdapter adapter;
    private final SelectedViewHolder holder;
    private final Uri uri;

    SelectedLoadCallback(SelectedAdapter adapter, SelectedViewHolder holder, Uri uri)
    {
        this.adapter = adapter;
        this.holder = holder;
        this.uri = uri;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap)
    {
        if ((bitmap != null) && (!bitmap.isRecycled()) && this.uri.equals(this.holder.uri))
            this.holder.image.setImageBitmap(bitmap);
    }
}
