/*
 * Global layout callback that, while the gallery adapter's column count is still 0, fits as many
 * photoSize-wide columns into the grid width as possible and sizes the thumbnails to fill that
 * width.
 */
package star.collagemaker.activity;

import android.view.ViewTreeObserver;

final class GridLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final GalleryFragment owner;

    GridLayoutListener(GalleryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        if (owner.adapter == null || owner.adapter.getColumnCount() != 0) {
            return;
        }
        // For example, a width of 1080, photoSize 200 and spacing 0 give 5 columns and 216-pixel
        // thumbnails; a grid narrower than one photo gives 0 columns and changes nothing.
        int columns = (int) Math.floor(owner.gridView.getWidth() / (owner.photoSize + owner.columnSpacing));
        if (columns > 0) {
            int thumbSize = owner.gridView.getWidth() / columns - owner.columnSpacing;
            owner.adapter.setColumnCount(columns);
            owner.adapter.setThumbSize(thumbSize);
        }
    }
}
