package star.collagemaker.sticker.adapter;

import android.support.v4.a.ac;
import android.support.v4.a.ar;
import android.support.v4.a.s;
import android.support.v4.view.bn;
import android.view.View;
import android.view.ViewGroup;

/**
 * Adds and removes page fragments through one shared transaction. It is opened on first use and
 * cleared in b(ViewGroup).
 */
public abstract class FragmentPagerBase extends bn {

    private final ac fragmentManager;
    private ar transaction;
    private s currentFragment;

    FragmentPagerBase(ac fm) {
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

    public abstract s getItem(int position);

    @Override
    public Object a(ViewGroup container, int position) {
        // Opened lazily, so several calls share one transaction until b(ViewGroup) ends it.
        if (transaction == null) {
            transaction = fragmentManager.a();
        }

        long itemId = getItemId(position);
        String name = makeFragmentName(container.getId(), itemId);
        // getItem runs every time. No existing fragment is looked up by its tag.
        s fragment = getItem(position);
        transaction.a(container.getId(), fragment, makeFragmentName(container.getId(), itemId));
        // Pages that are not current get d(false) and e(false). b(ViewGroup, int, Object) sets
        // them to true once the page becomes current.
        if (fragment != currentFragment) {
            fragment.d(false);
            fragment.e(false);
        }
        return fragment;
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        if (transaction == null) {
            transaction = fragmentManager.a();
        }
        transaction.b((s) object);
    }


    @Override
    public boolean a(View view, Object object) {
        return ((s) object).r() == view;
    }

    @Override
    public void b(ViewGroup container) {
        if (transaction != null) {
            transaction.b();
            // Reset so the next call opens a fresh transaction.
            transaction = null;
        }
    }

    @Override
    public void b(ViewGroup container, int position, Object object) {
        s fragment = (s) object;
        // Only a change of page does anything. The old fragment is set to false, then the new one
        // to true.
        if (fragment != currentFragment) {
            if (currentFragment != null) {
                currentFragment.d(false);
                currentFragment.e(false);
            }
            if (fragment != null) {
                fragment.d(true);
                fragment.e(true);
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
    public int b() {
        return 0;
    }

}
