/*
 * Switches to shape mode: highlights the shape button, makes the draw button's background
 * transparent, and asks the activity to show its shape preview.
 */
package star.collagemaker.sticker.activity;

import android.graphics.Color;
import android.view.View;

class ShapeModeClickListener implements View.OnClickListener {

    final CutoutActivity activity;

    ShapeModeClickListener(CutoutActivity toActivity) {
        activity = toActivity;
    }

    public void onClick(View view) {
        activity.btnDraw.setBackgroundColor(Color.parseColor("#00000000"));
        activity.btnShape.setBackgroundColor(Color.parseColor("#4285f4"));
        activity.showCutoutPreview();
    }
}
