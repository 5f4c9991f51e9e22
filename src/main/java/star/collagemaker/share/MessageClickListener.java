/*
 * Marks ShareTarget.MESSAGE as the chosen target, then calls dispatchShare, which routes it to
 * ShareSocial.shareToSecondary.
 */
package star.collagemaker.share;

import android.view.View;

class MessageClickListener implements View.OnClickListener {
    final ShareActivity activity;

    MessageClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareTarget = ShareTarget.MESSAGE;
        activity.dispatchShare();
    }
}
