/*
 * Switches the strip's pager to the page index fixed at construction whenever the view using this
 * listener is clicked.
 */
package star.collagemaker.sticker.view;

import android.view.View;

/**
 * Opens the page of a tapped tab.
 */
class TabClickListener implements View.OnClickListener {

    final PagerSlidingTabStrip strip;
    private final int position;

    TabClickListener(PagerSlidingTabStrip strip, int position) {
        this.strip = strip;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The strip's pager must already be set when a click arrives.
        strip.pager.setCurrentItem(position);
    }
}
