/*
 * On click, deselects the collage's selected image and closes the single-photo editor, the same
 * steps as the BREAK action in ImageMoveActionListener.
 */
package star.collagemaker.activity;

import android.view.View;

// TemplateCollageActivity: 点击 -> 取消选中并隐藏单图编辑
class ResetCollageClickListener implements View.OnClickListener {

    final TemplateCollageActivity templateActivity;

    ResetCollageClickListener(TemplateCollageActivity activity) {
        this.templateActivity = activity;
    }

    public void onClick(View v) {
        this.templateActivity.collageView.hideSelectedLayout();
        this.templateActivity.hideSingleEdit();
    }
}
