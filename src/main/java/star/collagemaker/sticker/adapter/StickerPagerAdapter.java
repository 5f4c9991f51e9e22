/*
 * Feeds the sticker pager one page per group from GroupStickerProvider and supplies each group's
 * icon as its tab thumbnail. For every page the base class asks for, getItem builds a
 * PackStickerProvider for that group's category. It pairs it with a new StickerFragment given the
 * provider's span count, padding 50 and the current listener. currentFragment is the fragment
 * built last, which setOnStickerClickListener updates and release tears down.
 */
package star.collagemaker.sticker.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import star.collagemaker.sticker.category.StickerCategory;
import star.collagemaker.sticker.loader.StickerLoader;
import star.collagemaker.sticker.provider.GroupStickerProvider;
import star.collagemaker.sticker.provider.PackStickerProvider;
import star.collagemaker.sticker.fragment.OnStickerSelectedListener;
import star.collagemaker.sticker.fragment.StickerFragment;
import star.collagemaker.sticker.view.TabThumbnailProvider;

public class StickerPagerAdapter extends FragmentPagerBase implements TabThumbnailProvider {

    private GroupStickerProvider dataSource;
    private StickerFragment currentFragment;
    private OnStickerSelectedListener listener;

    private Context context;

    public StickerPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
        dataSource = new GroupStickerProvider(context, false, true);
    }

    @Override
    public Fragment getItem(int position) {
        PackStickerProvider provider = new PackStickerProvider(context,
                ((StickerLoader) dataSource.getItem(position)).getCategory());

        StickerFragment fragment = new StickerFragment();
        // Set on every build, so it is the newest fragment, not necessarily the page on screen.
        currentFragment = fragment;
        fragment.setStickerProvider(provider, provider.getSpanCount());
        fragment.setItemPadding(50);
        fragment.setListener(listener);
        return fragment;
    }

    @Override
    public int getCount() {
        return dataSource != null ? dataSource.getCount() : 0;
    }

    public void setOnStickerClickListener(OnStickerSelectedListener listener) {
        this.listener = listener;
        // Only the newest fragment is updated; fragments built earlier keep the listener they were
        // given.
        if (currentFragment != null) {
            currentFragment.setListener(listener);
        }
    }

    @Override
    public Bitmap getThumbnail(int position) {
        return ((StickerLoader) dataSource.getItem(position)).getIconBitmap();
    }

    public StickerCategory getCategory(int position) {
        return ((StickerLoader) dataSource.getItem(position)).getCategory();
    }

    public void release() {
        if (currentFragment != null) {
            currentFragment.releaseViews();
            currentFragment = null;
        }
    }
}
