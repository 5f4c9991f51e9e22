/*
 * Runs on the activity's handler after a failed save: turns the Crouton icon red, shows the
 * failed-save warning for 800 ms, and swaps the progress view back for the save icon.
 */
package star.collagemaker.share;

import android.view.View;

import de.keyboardsurfer.android.widget.crouton.Configuration;
import de.keyboardsurfer.android.widget.crouton.Crouton;

import star.collagemaker.lovecollagemaker.R;

class SaveFailedRunnable implements Runnable {
    final SaveCallback callback;

    SaveFailedRunnable(SaveCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.iconView.setBackgroundResource(android.R.color.holo_red_light);
        callback.activity.messageText.setText(callback.activity.getText(R.string.warning_failed_save));
        Crouton.make(callback.activity, callback.activity.croutonView, R.id.root_layout).setConfiguration(new Configuration.Builder().setDuration(800).build()).show();

        // Reverses the two visibility changes and the progress start that saveImage made before
        // saving, so the save button looks idle again.
        callback.activity.progressView.stopProgress();
        callback.activity.progressView.setVisibility(View.GONE);
        callback.activity.findViewById(R.id.img_save).setVisibility(View.VISIBLE);
    }
}
