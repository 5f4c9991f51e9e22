/*
 * Page change listener for the gallery pager in which all three callbacks are empty, so page
 * scrolls and page selections trigger nothing.
 */
package star.collagemaker.activity;

import android.support.v4.view.ViewPager;

// GalleryActivity: 页面切换监听（空实现）
class GalleryPageChangeListener implements ViewPager.OnPageChangeListener {

    final GalleryActivity galleryActivity;

    GalleryPageChangeListener(GalleryActivity activity) {
        this.galleryActivity = activity;
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    public void onPageSelected(int position) {}

    public void onPageScrollStateChanged(int position) {}
}
