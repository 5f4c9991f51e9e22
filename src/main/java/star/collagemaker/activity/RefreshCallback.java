/*
 * Forwards the widget's action event to the collage activity's toggleBackMenu and does nothing
 * else.
 */
package star.collagemaker.activity;

import star.collagemaker.widget.ActionListener;

// TemplateCollageActivity: 动作回调 -> toggleBackMenu
class RefreshCallback implements ActionListener {

    final TemplateCollageActivity templateActivity;

    RefreshCallback(TemplateCollageActivity activity) {
        this.templateActivity = activity;
    }

    @Override
    public void onAction() {
        this.templateActivity.toggleBackMenu();
    }
}
