package star.collagemaker.widget;

import android.view.View;

class OtherListClickListener implements View.OnClickListener {

  final BgImageListView bgImageListView;

  OtherListClickListener(BgImageListView bgImageListView) {
    this.bgImageListView = bgImageListView;
  }

  /**
   * Switches the panel to the other list through BgImageListView.
   */
  @Override
  public void onClick(View v) {
    bgImageListView.showOtherList();
  }
}
