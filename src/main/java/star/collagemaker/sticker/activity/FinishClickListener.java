/*
 * Finishes the CutoutActivity on click, without saving and without calling returnResult.
 */
package star.collagemaker.sticker.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final CutoutActivity activity;

    FinishClickListener(CutoutActivity toActivity) {
        activity = toActivity;
    }

    public void onClick(View view) {
        activity.finish();
    }
}
