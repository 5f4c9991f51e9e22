package star.collagemaker.sticker.activity;

import android.view.View;

/**
 * Opens the drawer's menu list on click. The clicked view is ignored.
 */
class OpenDrawerClickListener implements View.OnClickListener {

    final StickerMenuActivity activity;

    OpenDrawerClickListener(StickerMenuActivity stickerMenuActivity) {
        super();
        activity = stickerMenuActivity;
    }

    @Override
    public void onClick(View view) {
        activity.drawerLayout.openDrawer(activity.menuList);
    }
}
