package star.collagemaker.sticker.activity;

/**
 * Posted from StickerMenuActivity.onResume with a 1600 ms delay, on the first resume only.
 */
class DrawerOpenTask implements Runnable {

    final StickerMenuActivity activity;

    DrawerOpenTask(StickerMenuActivity toActivity) {
        activity = toActivity;
    }

    public void run() {
        activity.drawerLayout.closeDrawer(activity.menuList);
    }
}
