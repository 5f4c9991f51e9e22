/*
 * Opens an on-screen text editor holding default text for a new text sticker. The editor is added
 * to the root layout and the collage surface stays hidden until editing ends.
 * TextEditFinishCallback then removes the editor.
 */
package star.collagemaker.activity;

import android.view.View;

import star.collagemaker.lib.instatextview.textview.InstaTextView;

// TemplateCollageActivity: 创建InstaTextView并添加默认文本
class AddTextViewRunnable implements Runnable {

    /**
     * Package visible so that TextEditFinishCallback can reach the activity through this runnable.
     */
    final TemplateCollageActivity templateActivity;

    AddTextViewRunnable(TemplateCollageActivity activity) {
        this.templateActivity = activity;
    }

    /**
     * Same steps as AddStickerTextRunnable, except that addDefaultText replaces showEditTextView,
     * so no existing text is passed in.
     */
    public void run() {
        this.templateActivity.textStickerView = new InstaTextView(
            this.templateActivity.getApplicationContext());
        this.templateActivity.textStickerView.setFinishEditTextCall(
            new TextEditFinishCallback(this));
        this.templateActivity.rootLayout.addView(this.templateActivity.textStickerView);
        this.templateActivity.textStickerView.addDefaultText();
        this.templateActivity.textStickerView.getShowTextView().setStickerCanvasView(
            this.templateActivity.collageView.getSurfaceView());
        this.templateActivity.collageView.getSurfaceView().setVisibility(View.INVISIBLE);
    }
}
