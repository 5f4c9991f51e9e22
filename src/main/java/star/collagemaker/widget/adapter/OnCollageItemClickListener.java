package star.collagemaker.widget.adapter;

import android.view.View;

/**
 * Receives the tapped IconCollageView and its adapter position.
 */
public abstract interface OnCollageItemClickListener
{
    public abstract void onItemClick(View view, int position);
}
