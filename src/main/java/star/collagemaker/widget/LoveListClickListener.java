/*
 * Click listener that forwards every tap to BgImageListView.showLoveList, whichever view was
 * clicked.
 */
package star.collagemaker.widget;

import android.view.View;

class LoveListClickListener implements View.OnClickListener {

  final BgImageListView bgImageListView;

  LoveListClickListener(BgImageListView bgImageListView) {
    this.bgImageListView = bgImageListView;
  }

  @Override
  public void onClick(View v) {
    bgImageListView.showLoveList();
  }
}
