/*
 * Removes a tapped photo from the selection strip after AdapterSetupClickListener has rebuilt the
 * gallery's adapter, reaching the gallery through that listener. Its steps are the same as in
 * GalleryItemRemoveListener.
 */
package star.collagemaker.activity;

import android.view.View;
import android.widget.AdapterView;

// AdapterSetupClickListener: 点击已选item -> 删除
class ItemRemoveListener implements AdapterView.OnItemClickListener {

    final AdapterSetupClickListener parentListener;

    ItemRemoveListener(AdapterSetupClickListener listener) {
        this.parentListener = listener;
    }

    /**
     * Positions at or beyond selectedItems.size() are ignored. The same index is removed from the
     * list and from the adapter, and this listener is set on the adapter again. The strip then
     * scrolls to position - 1, the item just before the removed one.
     */
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        if(this.parentListener.galleryActivity.selectedItems.size() > position) {
            this.parentListener.galleryActivity.selectedItems.remove(position);
            this.parentListener.galleryActivity.photoAdapter.removeItemAndShift(position);
            this.parentListener.galleryActivity.photoAdapter.setOnItemClickListener(this);
            this.parentListener.galleryActivity.recyclerView.scrollToPosition(position - 1);
            this.parentListener.galleryActivity.countText.setText(
                String.valueOf(this.parentListener.galleryActivity.photoAdapter.getItemCount()));
            this.parentListener.galleryActivity.updateNextButton();
        }
    }
}
