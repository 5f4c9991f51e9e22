/*
 * Runnable that animates bottomBarScroll sideways by the pixel size of 720 dp, with no vertical
 * movement.
 */
package star.collagemaker.widget;

import star.collagemaker.lib.util.ScreenUtil;

class ScrollRunnable implements Runnable{
  final BgImageListView bgImageListView;

  ScrollRunnable(BgImageListView bgImageListView) {
    this.bgImageListView = bgImageListView;
  }

  @Override
  public void run() {
    bgImageListView.bottomBarScroll.smoothScrollBy(ScreenUtil.dpToPx(bgImageListView.getContext(), 720.0f), 0);
  }
}
