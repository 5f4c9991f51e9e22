/*
 * A FrameLayout with no children whose wiring setters each drop their argument, so calling them in
 * any order, or not at all, leaves the view unchanged.
 */
package star.collagemaker.lib.instatextview.label;

import android.content.Context;
import android.widget.FrameLayout;

import star.collagemaker.lib.instatextview.drawer.TextDrawer;
import star.collagemaker.lib.instatextview.textview.InstaTextView;
import star.collagemaker.lib.instatextview.textview.ShowTextStickerView;

/**
 * Label editor overlay. Nothing opens it, so it keeps nothing that InstaTextView hands it.
 */
public class EditLabelView extends FrameLayout {

    public EditLabelView(Context context) {
        super(context);
    }

    public void setInstaTextView(InstaTextView instaTextView) {
    }

    public void setSurfaceView(ShowTextStickerView surfaceView) {
    }

    public void setListLabelView(ListLabelView listLabelView) {
    }

    public void setLabel(TextDrawer label) {
    }

    public void setAddFlag(boolean addFlag) {
    }
}
