/*
 * Click listener that forwards every tap to BgImageListView.showColorList, whichever view was
 * clicked.
 */
package star.collagemaker.widget;

import android.view.View;

class ColorListClickListener implements View.OnClickListener {

  final BgImageListView bgImageListView;

  ColorListClickListener(BgImageListView bgImageListView) {
    this.bgImageListView = bgImageListView;
  }

  @Override
  public void onClick(View v) {
    bgImageListView.showColorList();
  }
}
