/*
 * Click listener that forwards every tap to BgImageListView.showWatercolorList, whichever view was
 * clicked.
 */
package star.collagemaker.widget;

import android.view.View;

class WatercolorListClickListener implements View.OnClickListener {

  final BgImageListView bgImageListView;

  WatercolorListClickListener(BgImageListView bgImageListView) {
    this.bgImageListView = bgImageListView;
  }

  @Override public void onClick(View v) {
    bgImageListView.showWatercolorList();
  }
}
