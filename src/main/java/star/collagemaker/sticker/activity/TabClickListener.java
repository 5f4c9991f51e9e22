package star.collagemaker.sticker.activity;

import android.view.View;

/**
 * Forwards a click to the menu list's b with 0. The clicked view is not read.
 */
class TabClickListener implements View.OnClickListener {

    final StickerMenuActivity activity;

    TabClickListener(StickerMenuActivity stickerMenuActivity) {
        super();
        activity = stickerMenuActivity;
    }

    @Override
    public void onClick(View view) {
        activity.menuRecyclerView.b(0);
    }
}
