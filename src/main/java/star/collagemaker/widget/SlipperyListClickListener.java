package star.collagemaker.widget;

import android.view.View;

class SlipperyListClickListener implements View.OnClickListener {

  final BgImageListView bgImageListView;

  SlipperyListClickListener(BgImageListView bgImageListView) {
    this.bgImageListView = bgImageListView;
  }

  /**
   * Switches the panel to the slippery list through BgImageListView.
   */
  @Override
  public void onClick(View v) {
    bgImageListView.showSlipperyList();
  }
}
