/*
 * Click handler that does nothing; SinglePicBar installs it on itself so taps on the bar's
 * background are consumed there.
 */
package star.collagemaker.widget;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final SinglePicBar owner;

    EmptyClickListener(final SinglePicBar singlePicBar) {
        this.owner = singlePicBar;
    }

    @Override
    public void onClick(View v) {
    }
}
