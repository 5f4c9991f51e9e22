/*
 * Click handler for BackMenuBar that runs the owner's callback when one is set and ignores the
 * click when it is null.
 */
package star.collagemaker.widget;

import android.view.View;

class CallbackClickListener implements View.OnClickListener {
    final BackMenuBar owner;

    CallbackClickListener(BackMenuBar backMenuBar) {
        this.owner = backMenuBar;
    }

    @Override
    public void onClick(View v) {
        if (owner.callback != null) {
            owner.callback.onAction();
        }
    }
}
