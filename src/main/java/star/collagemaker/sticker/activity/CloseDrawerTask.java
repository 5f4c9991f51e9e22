/*
 * Closes the drawer that holds the menu list; StickerMenuActivity posts it 1600 ms into its first
 * resume.
 */
package star.collagemaker.sticker.activity;

class CloseDrawerTask implements Runnable {

    final StickerMenuActivity activity;

    CloseDrawerTask(StickerMenuActivity toActivity) {
        activity = toActivity;
    }

    public void run() {
        activity.drawerLayout.closeDrawer(activity.menuList);
    }
}
