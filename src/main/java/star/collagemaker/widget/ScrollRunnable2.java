package star.collagemaker.widget;

import star.collagemaker.lib.util.ScreenUtil;

class ScrollRunnable2 implements Runnable {
    final BgImageListView owner;

    ScrollRunnable2(BgImageListView imageListView) {
        this.owner = imageListView;
    }

    @Override
    public void run() {
        // A negative x scrolls the bottom bar back toward its start by 720dp.
        owner.bottomBarScroll.smoothScrollBy(-ScreenUtil.dip2px(owner.getContext(), 720.0F), 0);
    }

}
