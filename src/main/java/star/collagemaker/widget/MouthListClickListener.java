/*
 * Click listener that forwards every tap to BgImageListView.showMouthList, whichever view was
 * clicked.
 */
package star.collagemaker.widget;

import android.view.View;

class MouthListClickListener implements View.OnClickListener {

  final BgImageListView bgImageListView;

  MouthListClickListener(BgImageListView bgImageListView) {
    this.bgImageListView = bgImageListView;
  }

  @Override
  public void onClick(View v) {
    bgImageListView.showMouthList();
  }
}
