/*
 * Opens an on-screen text editor filled with an existing text sticker's content. The editor is
 * added to the activity's root layout and the collage surface is hidden while editing runs.
 * StickerTextEditFinishCallback later removes the editor and refreshes the collage's text
 * stickers.
 */
package star.collagemaker.activity;

import android.view.View;

import star.collagemaker.lib.instatextview.drawer.TextDrawer;
import star.collagemaker.lib.instatextview.textview.InstaTextView;

// TemplateCollageActivity: 编辑已有文本 -> 创建InstaTextView
class AddStickerTextRunnable implements Runnable {

    /**
     * Package visible so that StickerTextEditFinishCallback can reach the activity through this
     * runnable.
     */
    final TemplateCollageActivity templateActivity;
    private final TextDrawer textInfo;

    AddStickerTextRunnable(TemplateCollageActivity activity, TextDrawer textInfo) {
        this.templateActivity = activity;
        this.textInfo = textInfo;
    }

    /**
     * The editor is kept in textStickerView because the finish callback removes that same view.
     * The surface is set as the sticker canvas before it is made invisible.
     */
    public void run() {
        this.templateActivity.textStickerView = new InstaTextView(
            this.templateActivity.getApplicationContext());
        this.templateActivity.textStickerView.setFinishEditTextCall(
            new StickerTextEditFinishCallback(this));
        this.templateActivity.rootLayout.addView(this.templateActivity.textStickerView);
        this.templateActivity.textStickerView.showEditTextView(this.textInfo);
        this.templateActivity.textStickerView.getShowTextView().setStickerCanvasView(
            this.templateActivity.collageView.getSurfaceView());
        this.templateActivity.collageView.getSurfaceView().setVisibility(View.INVISIBLE);
    }
}
