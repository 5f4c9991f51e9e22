/*
 * Handles a tap on a drawer menu row. The row's tag, set in MenuAdapter.bindItem, gives the
 * StickerLoader whose category and position become the activity's current tab. The drawer then
 * closes, so StickerDrawerListener.onDrawerClosed rebuilds the grid.
 */
package star.collagemaker.sticker.activity;

import android.view.View;

import star.collagemaker.sticker.activity.adapter.OnMenuItemClickListener;
import star.collagemaker.sticker.loader.StickerLoader;

class StickerItemSelectListener implements OnMenuItemClickListener {

    final StickerMenuActivity activity;

    StickerItemSelectListener(StickerMenuActivity stickerMenuActivity) {
        super();
        activity = stickerMenuActivity;
    }

    @Override
    public void onItemSelected(View view, int position) {
        StickerLoader loader = (StickerLoader) view.getTag();
        activity.stickerIndex = position;
        activity.stickerType = loader.getCategory();
        activity.drawerLayout.closeDrawer(activity.menuList);
        if(activity.stickerAdapter != null) {
            activity.stickerAdapter.setEditMode(false);
        }
    }
}
