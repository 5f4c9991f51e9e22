/*
 * Extends the tab strip in three ways: it pads the tabs again after the base class has built them,
 * it adds thumbnail icons when the adapter is a TabThumbnailProvider, and it can move the dot onto
 * the current tab before each draw.
 */
package star.collagemaker.sticker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A tab strip whose tabs show the page icons when the pager's adapter is a TabThumbnailProvider.
 */
public class FeaturedTabStrip extends PagerSlidingTabStrip {

    private int tabPadding = 12;

    private boolean selectShowDot;

    public FeaturedTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * In dp; takes effect with the next setViewPager.
     */
    public void setTabPaddingLeftRight(int padding) {
        tabPadding = padding;
    }

    /**
     * The dot follows the selected tab.
     */
    public void setSelectShowDot(boolean show) {
        selectShowDot = show;
    }

    @Override
    public void setViewPager(ViewPager pager) {
        super.setViewPager(pager);
        // Both values are in px: at density 2, the default 12 dp padding gives 24 px and the icons
        // are 80 px square.
        int padding = (int) (tabPadding * density);
        int size = (int) (40 * density);
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setPadding(padding, 0, padding, 0);
            // Without a provider the tabs keep only their titles; with one, tab i asks for
            // thumbnail i and shows it to the left of its title.
            if (pager.getAdapter() instanceof TabThumbnailProvider) {
                BitmapDrawable icon = new BitmapDrawable(getResources(),
                        ((TabThumbnailProvider) pager.getAdapter()).getThumbnail(i));
                icon.setBounds(0, 0, size, size);
                tab.setCompoundDrawables(icon, null, null, null);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (selectShowDot) {
            // This is set before super.onDraw so that the dot drawn in this frame already sits on
            // the current tab.
            dotsPosition = currentPosition;
        }
        super.onDraw(canvas);
    }
}
