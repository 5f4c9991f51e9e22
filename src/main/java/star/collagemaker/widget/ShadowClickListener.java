/*
 * Toggles the shared shadow flag on BottomBar, swaps the shadow icon to match and only then
 * reports SHADOW, so the listener sees the new flag value.
 */
package star.collagemaker.widget;

import android.view.View;

import star.collagemaker.lovecollagemaker.R;

class ShadowClickListener implements View.OnClickListener {
    final BottomBar owner;

    ShadowClickListener(final BottomBar bottomBar) {
        this.owner = bottomBar;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            // The flag is static, so this changes it for every BottomBar, not just owner; with no
            // listener set nothing flips.
            BottomBar.shadowInvalid = !BottomBar.shadowInvalid;
            if (BottomBar.shadowInvalid) {
                owner.shadowImage.setImageResource(R.drawable.img_shadow_invalid);
            } else {
                owner.shadowImage.setImageResource(R.drawable.img_shadow);
            }
            owner.listener.onItemSelected(BottomBarItem.SHADOW);
        }
    }
}
