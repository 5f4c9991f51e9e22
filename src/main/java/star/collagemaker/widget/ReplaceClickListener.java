/*
 * On a click of the replace button, passes REPLACE to the owning SinglePicBar's listener; a null
 * listener makes the click a no-op.
 */
package star.collagemaker.widget;

import android.view.View;

class ReplaceClickListener implements View.OnClickListener {
    final SinglePicBar owner;

    ReplaceClickListener(SinglePicBar singlePicBar) {
        this.owner = singlePicBar;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onSinglePicAction(SinglePicAction.REPLACE);
        }
    }
}
