/*
 * Marks ShareTarget.FACEBOOK as the chosen target on the activity, then calls dispatchShare, which
 * routes it to shareFacebook.
 */
package star.collagemaker.share;

import android.view.View;

class FacebookClickListener implements View.OnClickListener {
    final ShareActivity activity;

    FacebookClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareTarget = ShareTarget.FACEBOOK;
        activity.dispatchShare();
    }
}
