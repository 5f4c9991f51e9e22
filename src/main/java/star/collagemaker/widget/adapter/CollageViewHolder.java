/*
 * Bare holder for a collage cell; CollageAdapter swaps the preview inside its FrameLayout on each
 * bind.
 */
package star.collagemaker.widget.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class CollageViewHolder extends RecyclerView.ViewHolder
{
    public CollageViewHolder(View itemView)
    {
        super(itemView);
    }
}
