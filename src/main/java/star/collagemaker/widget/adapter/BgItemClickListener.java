/*
 * Click handler for one frame thumbnail. It moves the owning FrameAdapter's selection to its row,
 * tells the adapter's listener which item was picked, and redraws the previous and new rows so the
 * selection mask moves with it.
 */
package star.collagemaker.widget.adapter;

import android.view.View;

import star.collagemaker.bitmapsource.NamedBitmapSource;

class BgItemClickListener
        implements View.OnClickListener
{
    private final int position;
    private final NamedBitmapSource item;
    final FrameAdapter adapter;

    BgItemClickListener(FrameAdapter adapter, int position, NamedBitmapSource item)
    {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View view)
    {
        // With no listener set, a tap changes nothing, not even the highlight.
        if (adapter.listener != null)
        {
            // The old position is read before it is overwritten, so both the old and new positions
            // reach notifyItemChanged.
            int preSelectItem = adapter.selectedPosition;
            adapter.selectedPosition = this.position;
            adapter.listener.onItemSelected(this.item);
            adapter.notifyItemChanged(preSelectItem);
            adapter.notifyItemChanged(this.position);
        }
    }
}
