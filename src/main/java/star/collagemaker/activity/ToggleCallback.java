/*
 * Follows the collage's selection state with the single-photo editor. A selected image clears the
 * activity's pending flag and shows the editor; a deselection hides it.
 */
package star.collagemaker.activity;

import star.collagemaker.lib.collage.BooleanCallback;

// TemplateCollageActivity: 选中状态切换 -> 显示/隐藏单图编辑
class ToggleCallback implements BooleanCallback {

    final TemplateCollageActivity templateActivity;

    ToggleCallback(TemplateCollageActivity activity) {
        this.templateActivity = activity;
    }

    @Override
    public void onToggle(boolean selected) {
        if(selected) {
            this.templateActivity.pending = false;
            this.templateActivity.showSingleEdit();
        } else {
            this.templateActivity.hideSingleEdit();
        }
    }
}
