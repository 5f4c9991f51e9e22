/*
 * Marks ShareTarget.MAIL as the chosen target, then calls dispatchShare, which hands the bitmap to
 * ShareEmail.
 */
package star.collagemaker.share;

import android.view.View;

class MailClickListener implements View.OnClickListener {
    final ShareActivity activity;

    MailClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareTarget = ShareTarget.MAIL;
        activity.dispatchShare();
    }
}
