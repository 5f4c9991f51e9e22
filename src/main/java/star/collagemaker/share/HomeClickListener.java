/*
 * Home-button handler that returns from the share screen to HomeActivity.
 */
package star.collagemaker.share;

import android.content.Intent;
import android.view.View;

import star.collagemaker.activity.HomeActivity;

class HomeClickListener implements View.OnClickListener {
    final ShareActivity activity;

    HomeClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, HomeActivity.class);
        // With CLEAR_TOP, if HomeActivity is already in the task, the activities above it, this
        // one included, are closed instead of a second home screen being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
