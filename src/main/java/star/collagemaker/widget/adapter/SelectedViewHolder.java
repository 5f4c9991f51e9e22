/*
 * Holds the image and delete button of one selected-image row, looked up once from the inflated
 * view, plus the uri the row was last bound to.
 */
package star.collagemaker.widget.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import star.collagemaker.lib.view.image.IgnoreRecycleImageView;
import star.collagemaker.lovecollagemaker.R;

public class SelectedViewHolder extends RecyclerView.ViewHolder
{
    final SelectedAdapter adapter;
    IgnoreRecycleImageView image;
    ImageView deleteButton;
    /**
     * The item last bound, so a late load for an earlier item is dropped.
     */
    Uri uri;

    public SelectedViewHolder(SelectedAdapter adapter, View view)
    {
        super(view);
        this.adapter = adapter;
        this.image = view.findViewById(R.id.bg_icon_image);
        // The delete click is wired on each bind by SelectedAdapter, not here.
        this.deleteButton = view.findViewById(R.id.item_delete);
    }
}
