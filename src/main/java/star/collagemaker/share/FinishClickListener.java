/*
 * Back-button handler that closes the share screen; the activity's onDestroy then recycles the
 * bitmap it holds.
 */
package star.collagemaker.share;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final ShareActivity activity;

    FinishClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
