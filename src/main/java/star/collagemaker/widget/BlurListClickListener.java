package star.collagemaker.widget;

import android.view.View;

class BlurListClickListener implements View.OnClickListener {

  final BgImageListView bgImageListView;

  BlurListClickListener(BgImageListView bgImageListView) {
    this.bgImageListView = bgImageListView;
  }

  /**
   * Switches the panel to the blurred photo list through BgImageListView.
   */
  @Override
  public void onClick(View v) {
    bgImageListView.showBlurList();
  }
}
