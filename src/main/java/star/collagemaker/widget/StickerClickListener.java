/*
 * Reports STICKER to the bottom bar's listener; like font, it leaves the template, blur and frame
 * highlights as they are.
 */
package star.collagemaker.widget;

import android.view.View;

class StickerClickListener implements View.OnClickListener {
    final BottomBar owner;

    StickerClickListener(BottomBar bottomBar) {
        this.owner = bottomBar;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onItemSelected(BottomBarItem.STICKER);
        }
    }
}
