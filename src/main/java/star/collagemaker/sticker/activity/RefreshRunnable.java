package star.collagemaker.sticker.activity;

/**
 * Makes the same drawer call as ReloadClickListener, in a form that can be posted as a Runnable.
 */
class RefreshRunnable implements Runnable {

    final StickerMenuActivity activity;

    RefreshRunnable(StickerMenuActivity stickerMenuActivity) {
        super();
        activity = stickerMenuActivity;
    }

    @Override
    public void run() {
        activity.drawerLayout.openDrawer(activity.menuList);
    }
}
