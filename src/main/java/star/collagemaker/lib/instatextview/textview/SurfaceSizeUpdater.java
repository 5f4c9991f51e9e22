/*
 * Runnable that sets the owner's sticker surface size to the given layout, without moving stickers
 * or recording the new size.
 */
package star.collagemaker.lib.instatextview.textview;

import android.graphics.RectF;

class SurfaceSizeUpdater implements Runnable {
    public SurfaceSizeUpdater(ShowTextStickerView owner, RectF newLayout) {
        this.view  = owner;
        this.newLayout = newLayout;
    }

    final ShowTextStickerView view;

    private final RectF newLayout;
    public void run() {
        view.setSurfaceSize(newLayout);
    }
}
