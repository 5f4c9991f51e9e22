/*
 * Routes a click on its view to the collage activity's showExitDialog. It keeps no state beyond
 * the activity reference.
 */
package star.collagemaker.activity;

import android.view.View;

// TemplateCollageActivity: 点击 -> showExitDialog
class ConfirmClickListener implements View.OnClickListener {

    final TemplateCollageActivity templateActivity;

    ConfirmClickListener(TemplateCollageActivity activity) {
        this.templateActivity = activity;
    }

    public void onClick(View v) {
        this.templateActivity.showExitDialog();
    }
}
