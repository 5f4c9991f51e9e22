/*
 * Slides the hidden cutout preview back up from its own height to its place over 200 ms and makes
 * it VISIBLE, undoing HideMenuCallback.
 */
package star.collagemaker.sticker.activity;

import android.view.View;
import android.view.animation.TranslateAnimation;

class ShowMenuTask implements Runnable {
    final CutoutActivity activity;

    ShowMenuTask(CutoutActivity toActivity) {
        activity = toActivity;
    }

    public void run() {
        // Requires cutoutPreview to be set when the task runs.
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0F, 0.0F,
                activity.cutoutPreview.getHeight(), 0.0F);
        translateAnimation.setDuration(200L);
        activity.cutoutPreview.startAnimation(translateAnimation);
        activity.cutoutPreview.setVisibility(View.VISIBLE);
    }
}
