package star.collagemaker.lib.instatextview.label;

import android.content.Context;
import android.widget.FrameLayout;

import star.collagemaker.lib.instatextview.textview.InstaTextView;
import star.collagemaker.lib.instatextview.textview.ShowTextStickerView;

/**
 * Label list overlay. Nothing opens it, so it keeps nothing that InstaTextView hands it.
 */
public class ListLabelView extends FrameLayout {

    public ListLabelView(Context context) {
        super(context);
    }

    public void setInstaTextView(InstaTextView instaTextView) {
    }

    public void setEditLabelView(EditLabelView editLabelView) {
    }

    public void setShowTextStickerView(ShowTextStickerView showTextStickerView) {
    }
}
