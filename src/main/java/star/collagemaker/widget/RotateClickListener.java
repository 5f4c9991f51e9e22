/*
 * Forwards ROTATE to the SinglePicBar's listener for each click on the rotate button; without a
 * listener the click is ignored.
 */
package star.collagemaker.widget;

import android.view.View;

class RotateClickListener implements View.OnClickListener {
    final SinglePicBar owner;

    RotateClickListener(final SinglePicBar singlePicBar) {
        this.owner = singlePicBar;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onSinglePicAction(SinglePicAction.ROTATE);
        }
    }
}
