/*
 * Handles taps on the frame button: without a listener it does nothing, otherwise it shows the
 * third indicator, reports FRAME and highlights frame.
 */
package star.collagemaker.widget;

import android.view.View;

class FrameClickListener implements View.OnClickListener {
    final BottomBar owner;

    FrameClickListener(BottomBar bottomBar) {
        this.owner = bottomBar;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.resetSelected();
            owner.showSelectImage(owner.selectImage3);
            owner.listener.onItemSelected(BottomBarItem.FRAME);
            // resetSelected just cleared this button, so the toggle always ends with frame
            // selected.
            owner.frameButton.setSelected(!owner.frameButton.isSelected());
        }
    }
}
