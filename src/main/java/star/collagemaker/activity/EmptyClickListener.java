/*
 * Click listener for the collage activity whose handler body is empty, so clicks on its view
 * trigger no action.
 */
package star.collagemaker.activity;

import android.view.View;

// TemplateCollageActivity: 空操作的OnClickListener
class EmptyClickListener implements View.OnClickListener {

    final TemplateCollageActivity templateActivity;

    EmptyClickListener(TemplateCollageActivity activity) {
        this.templateActivity = activity;
    }

    public void onClick(View v) {}
}
