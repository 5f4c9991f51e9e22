/*
 * Reports FONT to the bottom bar's listener; unlike template, blur and frame, it leaves every
 * button's highlight unchanged.
 */
package star.collagemaker.widget;

import android.view.View;

class FontClickListener implements View.OnClickListener {
    final BottomBar owner;

    FontClickListener(final BottomBar bottomBar) {
        this.owner = bottomBar;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onItemSelected(BottomBarItem.FONT);
        }
    }
}
