package star.collagemaker.widget;

import android.view.View;

class SmoothListClickListener implements View.OnClickListener {

  final BgImageListView bgImageListView;

  SmoothListClickListener(BgImageListView bgImageListView) {
    this.bgImageListView = bgImageListView;
  }

  /**
   * Switches the panel to the smooth list through BgImageListView.
   */
  @Override
  public void onClick(View v) {
    bgImageListView.showSmoothList();
  }
}
