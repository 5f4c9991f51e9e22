/*
 * Marks ShareTarget.WHATSAPP as the chosen target, then calls dispatchShare, which routes it to
 * ShareHelper with ShareType.WHATSAPP.
 */
package star.collagemaker.share;

import android.view.View;

class WhatsappClickListener implements View.OnClickListener {
    final ShareActivity activity;

    WhatsappClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareTarget = ShareTarget.WHATSAPP;
        activity.dispatchShare();
    }
}
