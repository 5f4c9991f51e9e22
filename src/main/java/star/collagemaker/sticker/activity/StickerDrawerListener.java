/*
 * Reacts to the sticker drawer opening and closing. On open, the menu button slides out and hides,
 * the menu adapter rebinds, and the scroll-to-top button is shown or hidden by the same test
 * MenuScrollListener uses. On close, the menu button slides back and the sticker grid is rebuilt
 * for the stickerType and stickerIndex that StickerItemSelectListener stored in the activity. That
 * rebuild covers the ad strip, the DIY buttons, the background, the column count and the adapter
 * data. Slide and state changes are ignored.
 */
package star.collagemaker.sticker.activity;

import android.graphics.Color;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.animation.TranslateAnimation;

import star.collagemaker.lovecollagemaker.R;
import star.collagemaker.sticker.category.StickerCategory;

class StickerDrawerListener implements DrawerLayout.DrawerListener {

    final StickerMenuActivity activity;

    StickerDrawerListener(StickerMenuActivity stickerMenuActivity) {
        super();
        activity = stickerMenuActivity;
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        // Slides the button left by its own width, then makes it INVISIBLE, so the button
        // keeps its layout space.
        TranslateAnimation animation = new TranslateAnimation(0f, -activity.openMenuButton.getWidth(),
                0f, 0f);
        animation.setDuration(200);
        activity.openMenuButton.startAnimation(animation);
        activity.openMenuButton.setVisibility(View.INVISIBLE);
        // Rebinding every row picks up the current selectedIndex highlight and reloads each row's
        // icon bitmap.
        activity.menuAdapter.refresh();
        if(activity.shouldShowTopButton(activity.menuList)) {
            activity.topButton.setVisibility(View.VISIBLE);
        }
        else {
            activity.topButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        activity.openMenuButton.setVisibility(View.VISIBLE);
        // Starts one button-width to the left and ends at 0, the reverse of the open animation;
        // the view is made VISIBLE first so the slide can be seen.
        TranslateAnimation animation = new TranslateAnimation(-activity.openMenuButton.getWidth(), 0f, 0f,
                0f);
        animation.setDuration(200);
        activity.openMenuButton.startAnimation(animation);
        activity.topButton.setVisibility(View.INVISIBLE);
        // Only WEDDING and HALLOWEEN can show the ad strip, and only while their path is not
        // unlocked. Every other category hides it.
        if(activity.stickerType == StickerCategory.WEDDING ||
                activity.stickerType == StickerCategory.HALLOWEEN) {
            if(activity.isFlagSet(activity.stickerType.getPath())) {
                activity.adLayout.setVisibility(View.GONE);
            }
            else {
                activity.adLayout.setVisibility(View.VISIBLE);
            }
        }
        else {
            activity.adLayout.setVisibility(View.GONE);
        }

        // Returns the grid to its first item before its contents are replaced below.
        activity.stickerGrid.smoothScrollToPosition(0);
        if(activity.stickerType == StickerCategory.DIY) {
            activity.addDiyButton.setVisibility(View.VISIBLE);
            activity.deleteButton.setVisibility(View.VISIBLE);
        }
        else {
            activity.addDiyButton.setVisibility(View.GONE);
            activity.deleteButton.setVisibility(View.GONE);
        }

        // TEXT gets three columns and HISTORY a darker background; every other category, DIY
        // included, gets the light background and four columns.
        switch(activity.stickerType) {
            case TEXT: {
                activity.findViewById(R.id.frame).setBackgroundColor(Color.parseColor("#f4f4f4"));
                activity.stickerGrid.setNumColumns(3);
                break;
            }
            case HISTORY: {
                activity.findViewById(R.id.frame).setBackgroundColor(Color.parseColor("#c7c7c7"));
                activity.stickerGrid.setNumColumns(4);
                break;
            }
            default: {
                activity.findViewById(R.id.frame).setBackgroundColor(Color.parseColor("#f4f4f4"));
                activity.stickerGrid.setNumColumns(4);
            }
        }

        // A stickerIndex of -1 falls back to tab 0, the same fallback StickerItemToggleListener
        // uses.
        if(activity.stickerIndex == -1) {
            activity.stickerAdapter.setCategory(0, activity.stickerType);
        }
        else {
            activity.stickerAdapter.setCategory(activity.stickerIndex, activity.stickerType);
        }

        // Invalidating after setCategory signals that the earlier data set is no longer valid, not
        // merely changed.
        activity.stickerAdapter.notifyDataSetInvalidated();
    }
}
