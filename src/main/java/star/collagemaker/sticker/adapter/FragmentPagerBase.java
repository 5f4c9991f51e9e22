package star.collagemaker.sticker.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Adds and removes page fragments through one shared transaction. It is opened on first use and
 * cleared in finishUpdate.
 */
public abstract class FragmentPagerBase extends PagerAdapter {

    private final FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    private Fragment currentFragment;

    FragmentPagerBase(FragmentManager fm) {
        transaction = null;
        currentFragment = null;
        fragmentManager = fm;
    }

    /**
     * The tag comes from the container id and the item id. For example, container 7 and item 3
     * give "android:switcher:7:3". Each page needs its own item id, or tags collide.
     */
    private static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

    public abstract Fragment getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Opened lazily, so several calls share one transaction until finishUpdate ends it.
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }

        long itemId = getItemId(position);
        String name = makeFragmentName(container.getId(), itemId);
        // getItem runs every time, since it sets each page up. A fragment still held under the
        // same tag (the pager was closed, or the screen rebuilt) is removed first.
        Fragment stale = fragmentManager.findFragmentByTag(name);
        if (stale != null) {
            transaction.remove(stale);
        }
        Fragment fragment = getItem(position);
        transaction.add(container.getId(), fragment, makeFragmentName(container.getId(), itemId));
        // Pages that are not current are hidden from the menu and the user. setPrimaryItem shows
        // them once the page becomes current.
        if (fragment != currentFragment) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        // getItem builds a new fragment for each page shown, so the old one is removed.
        transaction.remove((Fragment) object);
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (transaction != null) {
            transaction.commitNowAllowingStateLoss();
            // Reset so the next call opens a fresh transaction.
            transaction = null;
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // Only a change of page does anything. The old fragment is set to false, then the new one
        // to true.
        if (fragment != currentFragment) {
            if (currentFragment != null) {
                currentFragment.setMenuVisibility(false);
                currentFragment.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            currentFragment = fragment;
        }
    }


    /**
     * The position is used as the id. Subclasses whose pages can move must override this to keep
     * tags tied to content.
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * Subclasses override this with their page count.
     */
    @Override
    public int getCount() {
        return 0;
    }

}
