/*
 * On an action event, resets the activity's blurMenu when one exists and then toggles the back
 * menu. When blurMenu is null, only the toggle runs.
 */
package star.collagemaker.activity;

import star.collagemaker.widget.ActionCallback;

// TemplateCollageActivity: 动作回调 -> 重置blurMenu并toggleBackMenu
class ResetCallback implements ActionCallback {

    final TemplateCollageActivity templateActivity;

    ResetCallback(TemplateCollageActivity activity) {
        this.templateActivity = activity;
    }

    @Override
    public void onAction() {
        if(this.templateActivity.blurMenu != null) {
            this.templateActivity.blurMenu.reset();
        }
        this.templateActivity.toggleBackMenu();
    }
}
