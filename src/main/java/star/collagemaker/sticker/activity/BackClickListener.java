/*
 * Finishes the StickerMenuActivity it was built with whenever the attached view is clicked.
 */
package star.collagemaker.sticker.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final StickerMenuActivity activity;

    BackClickListener(StickerMenuActivity toActivity) {
        activity = toActivity;
    }

    public void onClick(View view) {
        activity.finish();
    }
}
