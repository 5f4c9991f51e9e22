package star.collagemaker.activity;

import android.support.v4.view.dn;

// GalleryActivity: 页面切换监听（空实现）
class GalleryPageChangeListener implements dn {

    final GalleryActivity galleryActivity;

    GalleryPageChangeListener(GalleryActivity activity) {
        this.galleryActivity = activity;
    }

    /**
     * All three methods are empty, so events reaching them have no effect.
     */
    public void a(int position, float positionOffset, int positionOffsetPixels) {}

    public void a(int position) {}

    public void b(int position) {}
}
