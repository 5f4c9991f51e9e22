/*
 * Switches the cutout screen to freehand drawing. The draw button is highlighted, the shape
 * button's background is made transparent, and the layout is told to draw. Any shape preview panel
 * is slid down and detached.
 */
package star.collagemaker.sticker.activity;

import android.graphics.Color;
import android.view.View;
import android.view.animation.TranslateAnimation;

class DrawModeClickListener implements View.OnClickListener {

    final CutoutActivity activity;

    DrawModeClickListener(CutoutActivity toActivity) {
        activity = toActivity;
    }

    public void onClick(View view) {
        activity.btnDraw.setBackgroundColor(Color.parseColor("#4285f4"));
        activity.btnShape.setBackgroundColor(Color.parseColor("#00000000"));
        activity.cutoutLayout.setDraw(true);
        if (activity.cutoutPreview != null) {
            // Slides the panel down by its own height over 200 ms. The view is then removed, and
            // the field is cleared so later null checks skip it.
            TranslateAnimation translateAnimation = new TranslateAnimation(0.0F, 0.0F, 0.0F,
                    activity.cutoutPreview.getHeight());
            translateAnimation.setDuration(200L);
            activity.cutoutPreview.startAnimation(translateAnimation);
            activity.cutoutLayout.removeView(activity.cutoutPreview);
            activity.cutoutPreview = null;
        }
    }
}
