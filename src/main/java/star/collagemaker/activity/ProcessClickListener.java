/*
 * Routes a click on its view to the collage activity's hideStickerMenu, with no other work.
 */
package star.collagemaker.activity;

import android.view.View;

// TemplateCollageActivity: 点击 -> hideStickerMenu
class ProcessClickListener implements View.OnClickListener {

    final TemplateCollageActivity templateActivity;

    ProcessClickListener(TemplateCollageActivity activity) {
        this.templateActivity = activity;
    }

    public void onClick(View v) {
        this.templateActivity.hideStickerMenu();
    }
}
