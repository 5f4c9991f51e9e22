package star.collagemaker.sticker.activity;

import android.view.View;
import android.view.animation.TranslateAnimation;

import star.collagemaker.cutoutlayout.view.OnTouchDownListener;

class HideMenuCallback implements OnTouchDownListener {

    final CutoutActivity activity;

    HideMenuCallback(CutoutActivity toActivity) {
        activity = toActivity;
    }

    /**
     * On touch-down, a visible preview slides down over 200 ms and becomes INVISIBLE. It
     * keeps its layout space, so ShowMenuTask can slide it back.
     */
    public void onTouchDown() {
        if (activity.cutoutPreview != null && activity.cutoutPreview.getVisibility() == View.VISIBLE) {
            TranslateAnimation translateAnimation = new TranslateAnimation(0.0F, 0.0F, 0.0F, activity.cutoutPreview.getHeight());
            translateAnimation.setDuration(200L);
            activity.cutoutPreview.startAnimation(translateAnimation);
            activity.cutoutPreview.setVisibility(View.INVISIBLE);
        }
    }
}
