/*
 * Click listener that forwards every tap to BgImageListView.showTileList, whichever view was
 * clicked.
 */
package star.collagemaker.widget;

import android.view.View;

class TileListClickListener implements View.OnClickListener {

  final BgImageListView bgImageListView;

  TileListClickListener(BgImageListView bgImageListView) {
    this.bgImageListView = bgImageListView;
  }

  @Override public void onClick(View v) {
    bgImageListView.showTileList();
  }
}
