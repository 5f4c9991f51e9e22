/*
 * Sends the StickerActivity's chosen sticker paths and their path-to-sticker map to returnResult
 * when the view is clicked.
 */
package star.collagemaker.sticker.activity;

import android.view.View;

class ApplyStickerClickListener implements View.OnClickListener {

    final StickerActivity activity;

    ApplyStickerClickListener(StickerActivity toActivity) {
        activity = toActivity;
    }

    public void onClick(View view) {
        activity.returnResult(activity.selectedList, activity.selectedMap);
    }
}
