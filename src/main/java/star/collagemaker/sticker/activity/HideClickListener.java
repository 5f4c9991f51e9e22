/*
 * Collapses the CutoutActivity's cutout content on click. GONE also gives up its layout space,
 * unlike the INVISIBLE that HideMenuCallback uses.
 */
package star.collagemaker.sticker.activity;

import android.view.View;

/**
 * On click, hides the cutout content entirely.
 */
class HideClickListener implements View.OnClickListener {

    final CutoutActivity activity;

    HideClickListener(CutoutActivity toActivity) {
        activity = toActivity;
    }

    public void onClick(View view) {
        activity.cutoutContent.setVisibility(View.GONE);
    }
}
