package star.collagemaker.lib.prompt;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import star.collagemaker.lib.prompt.listener.ShareAppCallback;
import star.collagemaker.lovecollagemaker.R;

/**
 * Asks the user to send feedback or to share the app.
 */
public class PromptHelper {
    private static int mode;

    /**
     * Mode 0 turns the prompt off; any other mode lets show open it.
     */
    public static void setMode(int newMode) {
        mode = newMode;
    }

    /**
     * Each button runs its callback and closes the prompt; back or a tap outside only closes it.
     */
    public static void show(Activity activity, final FeedbackCallback feedback, final ShareAppCallback shareApp) {
        if (mode == 0 || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(R.string.prompt_message)
                .setNegativeButton(R.string.prompt_feedback, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        feedback.onFeedback();
                    }
                })
                .setPositiveButton(R.string.prompt_share_app, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        shareApp.onShareApp();
                    }
                })
                .show();
    }
}
