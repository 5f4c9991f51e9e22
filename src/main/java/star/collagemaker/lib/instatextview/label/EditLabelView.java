package star.collagemaker.lib.instatextview.label;

import android.content.Context;
import android.widget.FrameLayout;

import star.collagemaker.lib.instatextview.drawer.TextDrawer;
import star.collagemaker.lib.instatextview.textview.InstaTextView;
import star.collagemaker.lib.instatextview.textview.ShowTextStickerView;

/**
 * Label editor overlay; it holds what InstaTextView hands it.
 */
public class EditLabelView extends FrameLayout {
    private InstaTextView instaTextView;
    private ShowTextStickerView surfaceView;
    private ListLabelView listLabelView;
    private TextDrawer label;
    private boolean addFlag;

    public EditLabelView(Context context) {
        super(context);
    }

    public void setInstaTextView(InstaTextView instaTextView) {
        this.instaTextView = instaTextView;
    }

    public void setSurfaceView(ShowTextStickerView surfaceView) {
        this.surfaceView = surfaceView;
    }

    public void setListLabelView(ListLabelView listLabelView) {
        this.listLabelView = listLabelView;
    }

    public void setLabel(TextDrawer label) {
        this.label = label;
    }

    public void setAddFlag(boolean addFlag) {
        this.addFlag = addFlag;
    }
}
