package star.collagemaker.cutoutlayout.widget.adapter;

import android.view.View;

/**
 * Receives a tapped item view, whose tag holds its shape, and the item's position.
 */
public interface OnItemClickCallback {

    void onItemClick(View view, int position);
}
