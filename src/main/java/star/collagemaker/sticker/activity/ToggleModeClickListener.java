/*
 * Flips the sticker grid adapter between edit mode and normal mode each time its view is clicked.
 */
package star.collagemaker.sticker.activity;

import android.view.View;

class ToggleModeClickListener implements View.OnClickListener {
    final StickerMenuActivity activity;

    ToggleModeClickListener(StickerMenuActivity toActivity) {
        activity = toActivity;
    }

    public void onClick(View view) {
        activity.stickerAdapter.setEditMode(!activity.stickerAdapter.isEditMode());
    }
}
