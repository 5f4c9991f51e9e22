package star.collagemaker.activity;

import android.view.ViewTreeObserver;

/**
 * Runs on every layout but only sets columns while the adapter reports 0. Width 1080, photo 200,
 * spacing 0 gives 5 columns of 216 px.
 */
final class GridLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final GalleryFragment owner;

    GridLayoutListener(GalleryFragment galleryfragment) {
        owner = galleryfragment;
    }

    @Override
    public void onGlobalLayout() {
        if (owner.adapter == null || owner.adapter.getColumnCount() != 0) {
            return;
        }
        int j = (int) Math.floor(owner.gridView.getWidth() / (owner.photoSize + owner.columnSpacing));
        if (j > 0) {
            int k = owner.gridView.getWidth() / j - owner.columnSpacing;
            owner.adapter.setColumnCount(j);
            owner.adapter.setThumbSize(k);
        }
    }
}
