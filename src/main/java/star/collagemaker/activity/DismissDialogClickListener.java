/*
 * Dismisses only the confirm dialog it was created with. Unlike CancelDialogClickListener, it sets
 * no result and does not finish the activity.
 */
package star.collagemaker.activity;

import android.view.View;

import star.collagemaker.lib.dialog.confirm.ConfirmDialog;

// TemplateCollageActivity: 关闭对话框
class DismissDialogClickListener implements View.OnClickListener {

    final TemplateCollageActivity templateActivity;
    private final ConfirmDialog dialog;

    DismissDialogClickListener(TemplateCollageActivity activity, ConfirmDialog dialog) {
        this.templateActivity = activity;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
