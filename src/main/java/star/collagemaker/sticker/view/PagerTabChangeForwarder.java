package star.collagemaker.sticker.view;

import android.support.v4.view.ViewPager;

/**
 * Passes each page callback on to the strip first and then to delegatePageListener, which may be
 * null and is then skipped.
 */
class PagerTabChangeForwarder implements ViewPager.OnPageChangeListener {

    final PagerSlidingTabStrip strip;

    PagerTabChangeForwarder(PagerSlidingTabStrip strip) {
        super();
        this.strip = strip;
    }

    @Override
    public void onPageSelected(int position) {
        if (strip.delegatePageListener != null) {
            strip.delegatePageListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Stores the page and its scroll fraction for the strip to read when it redraws after
        // invalidate().
        strip.currentPosition = position;
        strip.currentPositionOffset = positionOffset;

        int offset;

        // The scroll offset comes from the width of the current tab, the one being scrolled
        // past. A 120 px tab at a fraction of 0.5 gives 60.
        offset = (int) (strip.tabsContainer.getChildAt(position).getWidth() * positionOffset);
        strip.scrollToChild(position, offset);

        strip.invalidate();

        if (strip.delegatePageListener != null) {
            strip.delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Scrolls to the pager's current item with no offset, but only once the scroll is idle.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            strip.scrollToChild(strip.pager.getCurrentItem(), 0);
        }

        if (strip.delegatePageListener != null) {
            strip.delegatePageListener.onPageScrollStateChanged(state);
        }
    }
}
