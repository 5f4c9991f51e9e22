/*
 * Routes a click on its view to the collage activity's openShare, with no other work.
 */
package star.collagemaker.activity;

import android.view.View;

// TemplateCollageActivity: 点击 -> openShare
class OpenOptionsClickListener implements View.OnClickListener {

    final TemplateCollageActivity templateActivity;

    OpenOptionsClickListener(TemplateCollageActivity activity) {
        this.templateActivity = activity;
    }

    public void onClick(View v) {
        this.templateActivity.openShare();
    }
}
