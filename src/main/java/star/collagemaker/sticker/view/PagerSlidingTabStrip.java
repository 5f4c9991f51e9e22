package star.collagemaker.sticker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of page titles over a ViewPager. The current page is underlined; the tab at the dots
 * position carries a dot.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    ViewPager.OnPageChangeListener delegatePageListener;
    LinearLayout tabsContainer;
    ViewPager pager;
    int currentPosition;
    float currentPositionOffset;
    int dotsPosition = -1;
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    float density;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * One tab per page, titled by the adapter's getPageTitle; a tap opens its page.
     */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new PagerTabChangeForwarder(this));
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int padding = (int) (12 * density);
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setTextColor(Color.DKGRAY);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new TabClickListener(this, i));
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        currentPosition = pager.getCurrentItem();
    }

    /**
     * position: the tab that gets the dot, or -1 for none.
     */
    public void setDotsPosition(int position) {
        dotsPosition = position;
    }

    /**
     * Scrolls so that the tab at position, moved on by offset pixels, starts at the left edge.
     */
    void scrollToChild(int position, int offset) {
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            scrollTo(tab.getLeft() + offset, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentPosition);
        if (tab == null) {
            return;
        }
        // the underline slides towards the next tab as the page scrolls
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabsContainer.getChildAt(currentPosition + 1);
        if (next != null) {
            left += (next.getLeft() - left) * currentPositionOffset;
            right += (next.getRight() - right) * currentPositionOffset;
        }
        paint.setColor(Color.parseColor("#4285F4"));
        canvas.drawRect(left, getHeight() - 3 * density, right, getHeight(), paint);
        View dotted = tabsContainer.getChildAt(dotsPosition);
        if (dotted != null) {
            paint.setColor(Color.RED);
            canvas.drawCircle(dotted.getRight() - 6 * density, 8 * density, 3 * density, paint);
        }
    }
}
