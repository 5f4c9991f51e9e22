/*
 * Sticker picker panel: a ViewPager filled by a StickerPagerAdapter, with a FeaturedTabStrip over
 * the pages, a back button and a button for more stickers. The hosting context must be a
 * BaseActivity, which supplies the pager fragment manager and starts the sticker menu. A listener
 * passed to setStickerSelectListener is wrapped in StickerPagerCallback, which records the shown
 * page in currentPage before handing on each pick. release detaches that callback, drops the
 * adapter and clears the shared BitmapCache; after it, setStickerSelectListener does nothing.
 */
package star.collagemaker.widget;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import star.collagemaker.lib.activity.BaseActivity;
import star.collagemaker.lovecollagemaker.R;
import star.collagemaker.sticker.activity.StickerMenuActivity;
import star.collagemaker.sticker.adapter.StickerPagerAdapter;
import star.collagemaker.sticker.cache.BitmapCache;
import star.collagemaker.sticker.fragment.OnStickerSelectedListener;
import star.collagemaker.sticker.view.FeaturedTabStrip;

/**
 * 贴纸
 *
 */
public class StickerBar extends FrameLayout {
    /**
     * Package-private so StickerPagerCallback can read the page now shown.
     */
    ViewPager pager;
    /**
     * Page that was shown at the last sticker pick, written by StickerPagerCallback; it is 0 until
     * the first pick.
     */
    int currentPage;
    private FrameLayout backButton;
    private StickerPagerAdapter adapter;

    public StickerBar(final Context context) {
        this(context, null);
    }

    public StickerBar(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerBar(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_select_sticker, this, true);
        backButton = findViewById(R.id.btn_back_sticker);
        pager = findViewById(R.id.sticker_pager);

        FeaturedTabStrip strip = findViewById(R.id.sticker_bar);
        strip.setTabPaddingLeftRight(2);
        strip.setSelectShowDot(true);
        if (adapter != null) {
            adapter.release();
            adapter = null;
        }
        // The adapter is built once per construction from the activity's pager fragment manager.
        adapter = new StickerPagerAdapter(getMyContext().getPagerFragmentManager(), getMyContext());
        pager.setAdapter(adapter);
        strip.setViewPager(pager);
        findViewById(R.id.btn_more_sticker).setOnClickListener(new StickerMenuClickListener(this));

        // 防止点击穿透
        setOnClickListener(null);
    }

    /**
     * The cast throws ClassCastException if the bar was built with a context that is not a
     * BaseActivity.
     */
    private BaseActivity getMyContext() {
        return ((BaseActivity) getContext());
    }

    /**
     * BitmapCache is reached through getInstance, a shared instance, so its release affects every
     * user of that cache, not only this bar.
     */
    public void release() {
        if (adapter != null) {
            adapter.setOnStickerClickListener((OnStickerSelectedListener) null);
            adapter.release();
            adapter = null;
        }
        BitmapCache.getInstance().release();
    }

    /**
     * Takes effect only while an adapter exists, which is from construction until release.
     */
    public void setStickerSelectListener(final StickerBarListener listener) {
        if (adapter != null) {
            adapter.setOnStickerClickListener(new StickerPagerCallback(StickerBar.this, listener));
        }
    }

    /**
     * The bar sets no back listener itself, so the back button does nothing until this is called.
     */
    public void setBackClickListener(View.OnClickListener l) {
        backButton.setOnClickListener(l);
    }

    /**
     * Starts the sticker picker on the shown page's category, with its DIY page. The picker hands
     * its picks back to the activity with result 4098.
     */
    void openStickerMenu() {
        Intent intent = new Intent(getContext(), StickerMenuActivity.class);
        // Category and index both come from the page now shown, so the menu opens on the same
        // category; this needs the adapter, so it must not run after release.
        intent.putExtra("StickerTypeEnum", adapter.getCategory(pager.getCurrentItem()));
        intent.putExtra("stickerIndex", pager.getCurrentItem());
        intent.putExtra("remove", true);
        getMyContext().startActivityForResult(intent, 4098);
    }

    /**
     * item uses the adapter's page order, the same number StickerPagerCallback reports as
     * position.
     */
    public void setPagerItem(int item) {
        pager.setCurrentItem(item);
    }
}
