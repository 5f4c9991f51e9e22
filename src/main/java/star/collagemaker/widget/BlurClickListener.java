/*
 * Handles taps on the bottom bar's blur button: it does nothing without a listener, otherwise it
 * reports BLUR, highlights blur and shows the second indicator.
 */
package star.collagemaker.widget;

import android.view.View;

class BlurClickListener implements View.OnClickListener {
    final BottomBar owner;

    BlurClickListener(final BottomBar bottomBar) {
        this.owner = bottomBar;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.resetSelected();
            owner.listener.onItemSelected(BottomBarItem.BLUR);
            // resetSelected has just set this to false, so the toggle always leaves blur selected,
            // never deselected.
            owner.blurButton.setSelected(!owner.blurButton.isSelected());
            owner.showSelectImage(owner.selectImage2);
        }
    }
}
