/*
 * Sends FLIP to the owning SinglePicBar's listener when the flip button is clicked; with no
 * listener set the click is dropped.
 */
package star.collagemaker.widget;

import android.view.View;

class FlipClickListener implements View.OnClickListener {
    final SinglePicBar owner;

    FlipClickListener(final SinglePicBar singlePicBar) {
        this.owner = singlePicBar;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onSinglePicAction(SinglePicAction.FLIP);
        }
    }
}
