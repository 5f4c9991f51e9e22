/*
 * Delete-button handler that reports its stored position to the adapter's OnItemClickListener,
 * passing a null parent and view and an id of 0.
 */
package star.collagemaker.widget.adapter;

import android.view.View;

class SelectedClickListener
        implements View.OnClickListener
{
    final SelectedAdapter adapter;
    private final int position;

    SelectedClickListener(SelectedAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view)
    {
        if (adapter.itemClickListener != null)
            adapter.itemClickListener.onItemClick(null, null, this.position, 0);
    }
}
