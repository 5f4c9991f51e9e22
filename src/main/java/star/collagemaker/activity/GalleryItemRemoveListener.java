/*
 * Removes a tapped photo from the gallery's selection strip, keeping selectedItems and the adapter
 * in step, then refreshes the count label and the next button.
 */
package star.collagemaker.activity;

import android.view.View;
import android.widget.AdapterView;

// GalleryActivity: 点击已选item -> 删除
class GalleryItemRemoveListener implements AdapterView.OnItemClickListener {

    final GalleryActivity galleryActivity;

    GalleryItemRemoveListener(GalleryActivity activity) {
        this.galleryActivity = activity;
    }

    /**
     * Positions at or beyond the list size are ignored. The listener re-registers itself after
     * removeItemAndShift, and the strip scrolls to position - 1. For example, removing position 2
     * scrolls to position 1.
     */
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        if(this.galleryActivity.selectedItems.size() > position) {
            this.galleryActivity.selectedItems.remove(position);
            this.galleryActivity.photoAdapter.removeItemAndShift(position);
            this.galleryActivity.photoAdapter.setOnItemClickListener(this);
            this.galleryActivity.recyclerView.scrollToPosition(position - 1);
            this.galleryActivity.countText.setText(
                String.valueOf(this.galleryActivity.photoAdapter.getItemCount()));
            this.galleryActivity.updateNextButton();
        }
    }
}
