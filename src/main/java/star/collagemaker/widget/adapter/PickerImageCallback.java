/*
 * Load callback for one picker cell. It shows the loaded thumbnail, or a failure image when the
 * bitmap is null or recycled, but only while the cell's holder still points at the uri the load
 * was started for.
 */
package star.collagemaker.widget.adapter;

import android.graphics.Bitmap;
import android.net.Uri;

import star.collagemaker.lib.bitmap.BitmapCallback;
import star.collagemaker.lovecollagemaker.R;

class PickerImageCallback
        implements BitmapCallback
{
    final PickerCursorAdapter adapter;
    private final PickerViewHolder holder;
    private final Uri uri;

    PickerImageCallback(PickerCursorAdapter adapter, PickerViewHolder holder, Uri uri)
    {
        this.adapter = adapter;
        this.holder = holder;
        this.uri = uri;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap)
    {
        // the holder may have been rebound to another uri meanwhile
        if ((this.holder.uri != null) && (this.holder.uri.equals(this.uri)))
        {
            // A failed load shows its own failure image, not the default placeholder.
            if ((bitmap != null) && (!bitmap.isRecycled()))
                this.holder.thumbnail.setImageBitmap(bitmap);
            else
                this.holder.thumbnail.setImageResource(R.drawable.img_pic_fail);
        }
    }
}
