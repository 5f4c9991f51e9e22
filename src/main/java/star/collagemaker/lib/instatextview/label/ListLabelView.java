package star.collagemaker.lib.instatextview.label;

import android.content.Context;
import android.widget.FrameLayout;

import star.collagemaker.lib.instatextview.textview.InstaTextView;
import star.collagemaker.lib.instatextview.textview.ShowTextStickerView;

/**
 * Label list overlay; it holds what InstaTextView hands it.
 */
public class ListLabelView extends FrameLayout {
    private InstaTextView instaTextView;
    private EditLabelView editLabelView;
    private ShowTextStickerView showTextStickerView;

    public ListLabelView(Context context) {
        super(context);
    }

    public void setInstaTextView(InstaTextView instaTextView) {
        this.instaTextView = instaTextView;
    }

    public void setEditLabelView(EditLabelView editLabelView) {
        this.editLabelView = editLabelView;
    }

    public void setShowTextStickerView(ShowTextStickerView showTextStickerView) {
        this.showTextStickerView = showTextStickerView;
    }
}
