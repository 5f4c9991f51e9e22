/*
 * Click handler for one collage cell. It forwards the preview and its position to the adapter's
 * OnCollageItemClickListener, and does nothing while none is set.
 */
package star.collagemaker.widget.adapter;

import android.view.View;

import star.collagemaker.widget.IconCollageView;

class CollageClickListener
        implements View.OnClickListener
{
    final CollageAdapter adapter;
    /**
     * The listener receives this preview, not the FrameLayout cell that was clicked.
     */
    private final IconCollageView view;
    private final int position;

    CollageClickListener(CollageAdapter adapter, IconCollageView view, int position)
    {
        this.adapter = adapter;
        this.view = view;
        this.position = position;
    }

    @Override
    public void onClick(View view)
    {
        if (this.adapter.listener != null)
            this.adapter.listener.onItemClick(this.view, this.position);
    }
}
