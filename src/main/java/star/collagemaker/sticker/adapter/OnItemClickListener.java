/*
 * Receives the tapped grid item together with its adapter position.
 */
package star.collagemaker.sticker.adapter;

import star.collagemaker.lib.resource.Item;

public interface OnItemClickListener {
    void onItemClick(Item resource, int position);
}
