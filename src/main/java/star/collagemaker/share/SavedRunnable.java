/*
 * Runs on the activity's handler after a successful save: shows the save_image_mask overlay, shows
 * the trimmed saved path in a 2000 ms Crouton, stops the progress animation and relabels the save
 * text as saved.
 */
package star.collagemaker.share;

import android.view.View;
import android.widget.TextView;

import de.keyboardsurfer.android.widget.crouton.Configuration;
import de.keyboardsurfer.android.widget.crouton.Crouton;

import star.collagemaker.application.MyApplication;
import star.collagemaker.lovecollagemaker.R;

class SavedRunnable implements Runnable {
    final SaveCallback callback;

    SavedRunnable(SaveCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // SaveCallback sets savedPath before posting this, so the check only skips the update when
        // onSaveDone was given a null path.
        if (callback.activity.savedPath != null) {
            callback.activity.findViewById(R.id.save_image_mask).setVisibility(View.VISIBLE);

            callback.activity.messageText.setText(callback.activity.savedPath.substring(19));
            Crouton.make(callback.activity, callback.activity.croutonView, R.id.root_layout).setConfiguration(new Configuration.Builder().setDuration(2000).build()).show();

            // The progress view is stopped but left visible and img_save stays hidden, unlike the
            // failure path, so the button keeps its finished state.
            callback.activity.progressView.stopProgress();
            TextView txView = callback.activity.findViewById(R.id.save_text);
            txView.setTypeface(MyApplication.TextFont);
            txView.setText(callback.activity.getString(R.string.saved));
        }
    }
}
