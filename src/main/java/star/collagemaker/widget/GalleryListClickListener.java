/*
 * Click listener that forwards every tap to BgImageListView.showGalleryList, whichever view was
 * clicked.
 */
package star.collagemaker.widget;

import android.view.View;

class GalleryListClickListener implements View.OnClickListener {

  final BgImageListView bgImageListView;

  GalleryListClickListener(BgImageListView bgImageListView) {
    this.bgImageListView = bgImageListView;
  }

  @Override public void onClick(View v) {
    bgImageListView.showGalleryList();
  }
}
