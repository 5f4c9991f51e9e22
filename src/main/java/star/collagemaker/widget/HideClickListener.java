/*
 * When SinglePicBar's btn_hide button is clicked, sends BREAK to the bar's listener; the click is
 * dropped while no listener is set.
 */
package star.collagemaker.widget;

import android.view.View;

class HideClickListener implements View.OnClickListener {
    final SinglePicBar owner;

    HideClickListener(SinglePicBar singlePicBar) {
        this.owner = singlePicBar;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onSinglePicAction(SinglePicAction.BREAK);
        }
    }
}
