/*
 * Confirms leaving the collage editor. It reports RESULT_CANCELED to the caller, finishes the
 * activity, dismisses the confirm dialog and then calls AdManager.show. The result is set before
 * finish so that the caller receives the canceled code.
 */
package star.collagemaker.activity;

import android.app.Activity;
import android.view.View;

import star.collagemaker.imageloader.AdManager;
import star.collagemaker.lib.dialog.confirm.ConfirmDialog;

// TemplateCollageActivity: 对话框确认 -> 放弃编辑并退出
class CancelDialogClickListener implements View.OnClickListener {

    final TemplateCollageActivity templateActivity;
    private final ConfirmDialog dialog;

    CancelDialogClickListener(TemplateCollageActivity activity, ConfirmDialog dialog) {
        this.templateActivity = activity;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        this.templateActivity.setResult(Activity.RESULT_CANCELED);
        this.templateActivity.finish();
        this.dialog.dismiss();
        AdManager.show();
    }
}
