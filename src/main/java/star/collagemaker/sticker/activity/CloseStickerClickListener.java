/*
 * Finishes the StickerActivity on click without calling returnResult, unlike
 * ApplyStickerClickListener.
 */
package star.collagemaker.sticker.activity;

import android.view.View;

class CloseStickerClickListener implements View.OnClickListener {

    final StickerActivity activity;

    CloseStickerClickListener(StickerActivity toActivity) {
        activity = toActivity;
    }

    public void onClick(View view) {
        activity.finish();
    }
}
