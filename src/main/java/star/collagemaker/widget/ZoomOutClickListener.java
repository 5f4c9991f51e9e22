/*
 * Sends ZOOM_OUT to the owning SinglePicBar's listener on each zoom-out click, and ignores the
 * click while the listener is null.
 */
package star.collagemaker.widget;

import android.view.View;

class ZoomOutClickListener implements View.OnClickListener {
    final SinglePicBar owner;

    ZoomOutClickListener(final SinglePicBar singlePicBar) {
        this.owner = singlePicBar;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onSinglePicAction(SinglePicAction.ZOOM_OUT);
        }
    }
}
