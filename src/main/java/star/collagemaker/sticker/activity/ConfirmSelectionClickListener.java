/*
 * On click, passes the menu activity's chosen paths and sticker map to finishWithResult, which
 * copies them into StickerStore and finishes.
 */
package star.collagemaker.sticker.activity;

import android.view.View;

class ConfirmSelectionClickListener implements View.OnClickListener {

    final StickerMenuActivity activity;

    ConfirmSelectionClickListener(StickerMenuActivity toActivity) {
        activity = toActivity;
    }

    public void onClick(View view) {
        activity.finishWithResult(activity.selectedList, activity.selectedMap);
    }
}
