/*
 * First tap starts the save through dispatchShare and shows the post-save prompt; later taps only
 * show the saved path again.
 */
package star.collagemaker.share;

import android.view.View;

import de.keyboardsurfer.android.widget.crouton.Configuration;
import de.keyboardsurfer.android.widget.crouton.Crouton;

import star.collagemaker.lovecollagemaker.R;

class SaveClickListener implements View.OnClickListener {
    final ShareActivity activity;

    SaveClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // firstSave is cleared right after dispatch, so a later tap never starts another save;
        // until a save has set savedPath such a tap does nothing.
        if (activity.firstSave) {
            activity.shareTarget = ShareTarget.SAVE;
            activity.dispatchShare();
            activity.firstSave = false;
        } else if (activity.savedPath != null) {
            // Drops the first 19 characters of the path before showing it in a 2000 ms Crouton
            // over root_layout; a path shorter than 19 characters would throw here.
            activity.messageText.setText(activity.savedPath.substring(19));
            Crouton.make(activity, activity.croutonView, R.id.root_layout).setConfiguration(new Configuration.Builder().setDuration(2000).build()).show();
        }
    }
}
