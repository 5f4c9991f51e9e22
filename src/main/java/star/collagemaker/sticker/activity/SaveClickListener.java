/*
 * On save, slides away and detaches any shape preview. Then, only if the layout has a drawing, it
 * starts a background thread running SaveBitmapTask.
 */
package star.collagemaker.sticker.activity;

import android.view.View;
import android.view.animation.TranslateAnimation;

class SaveClickListener implements View.OnClickListener {

    final CutoutActivity activity;

    SaveClickListener(CutoutActivity toActivity) {
        activity = toActivity;
    }

    public void onClick(View view) {
        if (activity.cutoutPreview != null) {
            TranslateAnimation translateAnimation = new TranslateAnimation(0.0F, 0.0F, 0.0F,
                    activity.cutoutPreview.getHeight());
            translateAnimation.setDuration(200L);
            activity.cutoutPreview.startAnimation(translateAnimation);
            activity.cutoutLayout.removeView(activity.cutoutPreview);
            activity.cutoutPreview = null;
        }
        // Without a drawing nothing is saved, and this listener does not close the screen.
        if (activity.cutoutLayout.hasDrawing()) {
            (new Thread(new SaveBitmapTask(this))).start();
        }
    }
}
