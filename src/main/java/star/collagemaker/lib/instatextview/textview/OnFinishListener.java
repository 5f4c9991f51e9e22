package star.collagemaker.lib.instatextview.textview;

import star.collagemaker.lib.instatextview.drawer.TextDrawer;

public interface OnFinishListener {
    /**
     * editing is true when finishEdit updated the text and false when it reset it.
     */
    void onFinish(TextDrawer textDrawer, boolean editing);
}
