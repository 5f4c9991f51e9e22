/*
 * Marks ShareTarget.INS as the chosen target on the activity, then calls dispatchShare, which
 * routes it to shareInstagram.
 */
package star.collagemaker.share;

import android.view.View;

class InstagramClickListener implements View.OnClickListener {
    final ShareActivity activity;

    InstagramClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareTarget = ShareTarget.INS;
        activity.dispatchShare();
    }
}
