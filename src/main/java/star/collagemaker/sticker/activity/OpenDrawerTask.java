package star.collagemaker.sticker.activity;

/**
 * Makes the same drawer call as OpenDrawerClickListener, in a form that can be posted as a Runnable.
 */
class OpenDrawerTask implements Runnable {

    final StickerMenuActivity activity;

    OpenDrawerTask(StickerMenuActivity stickerMenuActivity) {
        super();
        activity = stickerMenuActivity;
    }

    @Override
    public void run() {
        activity.drawerLayout.openDrawer(activity.menuList);
    }
}
