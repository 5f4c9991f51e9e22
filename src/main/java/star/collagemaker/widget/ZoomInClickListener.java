/*
 * Sends ZOOM_IN to the SinglePicBar's listener when the zoom-in button is clicked; with no
 * listener the click is simply dropped.
 */
package star.collagemaker.widget;

import android.view.View;

class ZoomInClickListener implements View.OnClickListener {
    final SinglePicBar owner;

    ZoomInClickListener(final SinglePicBar singlePicBar) {
        this.owner = singlePicBar;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onSinglePicAction(SinglePicAction.ZOOM_IN);
        }
    }
}
