/*
 * Sends MIRROR to the SinglePicBar's listener when the mirror button is clicked, and does nothing
 * if no listener has been set.
 */
package star.collagemaker.widget;

import android.view.View;

class MirrorClickListener implements View.OnClickListener {
    final SinglePicBar owner;

    MirrorClickListener(final SinglePicBar singlePicBar) {
        this.owner = singlePicBar;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onSinglePicAction(SinglePicAction.MIRROR);
        }
    }
}
