/*
 * Scrolls the view's bottomBarScroll smoothly back by 720dp, converted to pixels, toward its
 * start.
 */
package star.collagemaker.widget;

import star.collagemaker.lib.util.ScreenUtil;

class ScrollBackRunnable implements Runnable {
    final BgImageListView owner;

    ScrollBackRunnable(BgImageListView imageListView) {
        this.owner = imageListView;
    }

    @Override
    public void run() {
        // The negative x distance scrolls left, and the vertical distance is 0.
        owner.bottomBarScroll.smoothScrollBy(-ScreenUtil.dip2px(owner.getContext(), 720.0F), 0);
    }

}
