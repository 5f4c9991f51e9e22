/*
 * Marks ShareTarget.TWITTER as the chosen target, then calls dispatchShare, which routes it to
 * ShareHelper with ShareType.TWITTER.
 */
package star.collagemaker.share;

import android.view.View;

class TwitterClickListener implements View.OnClickListener {
    final ShareActivity activity;

    TwitterClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareTarget = ShareTarget.TWITTER;
        activity.dispatchShare();
    }
}
