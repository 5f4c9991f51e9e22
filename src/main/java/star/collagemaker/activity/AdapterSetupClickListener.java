/*
 * Clears every selected photo in the gallery and binds the selection strip to a fresh adapter, so
 * the strip, the count label and the next button all show an empty selection.
 */
package star.collagemaker.activity;

import android.view.View;

import star.collagemaker.application.MyApplication;
import star.collagemaker.widget.adapter.SelectedAdapter;

// GalleryActivity: 清空已选图片并重建adapter
class AdapterSetupClickListener implements View.OnClickListener {

    /**
     * Package visible so that ItemRemoveListener can reach the gallery through this listener.
     */
    final GalleryActivity galleryActivity;

    AdapterSetupClickListener(GalleryActivity activity) {
        this.galleryActivity = activity;
    }

    /**
     * Does nothing when nothing is selected. Otherwise the list is cleared first, so the new
     * adapter starts from an empty list and the count label reads 0.
     */
    public void onClick(View v) {
        if(this.galleryActivity.selectedItems.size() > 0) {
            this.galleryActivity.selectedItems.clear();
            this.galleryActivity.photoAdapter = null;
            this.galleryActivity.photoAdapter = new SelectedAdapter(
                MyApplication.context, this.galleryActivity.selectedItems);
            // Removal clicks on the rebuilt adapter go to ItemRemoveListener, which reaches the
            // activity through this object.
            this.galleryActivity.photoAdapter.setOnItemClickListener(
                new ItemRemoveListener(this));
            this.galleryActivity.recyclerView.setAdapter(this.galleryActivity.photoAdapter);
            this.galleryActivity.countText.setText(
                String.valueOf(this.galleryActivity.photoAdapter.getItemCount()));
            this.galleryActivity.updateNextButton();
        }
    }
}
