/*
 * Marks ShareTarget.MORE as the chosen target, then calls dispatchShare, which hands the bitmap to
 * ShareGeneric.
 */
package star.collagemaker.share;

import android.view.View;

class MoreClickListener implements View.OnClickListener {
    final ShareActivity activity;

    MoreClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareTarget = ShareTarget.MORE;
        activity.dispatchShare();
    }
}
