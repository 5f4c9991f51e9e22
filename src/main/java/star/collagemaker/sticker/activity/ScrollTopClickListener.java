package star.collagemaker.sticker.activity;

import android.view.View;

/**
 * Scrolls the menu list back to its first row. The clicked view is not read.
 */
class ScrollTopClickListener implements View.OnClickListener {

    final StickerMenuActivity activity;

    ScrollTopClickListener(StickerMenuActivity stickerMenuActivity) {
        super();
        activity = stickerMenuActivity;
    }

    @Override
    public void onClick(View view) {
        activity.menuList.scrollToPosition(0);
    }
}
