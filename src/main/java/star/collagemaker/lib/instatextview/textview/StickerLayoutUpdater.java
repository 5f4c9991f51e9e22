/*
 * Runnable that resizes the sticker surface to a new layout and moves existing stickers in
 * proportion. Scaling needs a previous nonzero size, which is stored after each run, so the first
 * run only sets the surface size.
 */
package star.collagemaker.lib.instatextview.textview;

import android.graphics.RectF;

import star.collagemaker.lib.sticker.core.StickerItem;

class StickerLayoutUpdater implements Runnable {
    public StickerLayoutUpdater(ShowTextStickerView owner, RectF newLayout) {
        this.view  = owner;
        this.newLayout = newLayout;
    }

    final ShowTextStickerView view;

    private final RectF newLayout;
    
    public void run() {
        if (view.stickerSurface != null){
            if(view.lastWidth != 0 && view.lastHeight != 0){
                for (StickerItem stickerEntity : view.stickerSurface.getStickers()) {
                    // A fixed-size sticker on a surface under 400 on both sides stops the loop,
                    // leaving that sticker and every later one unmoved.
                    if (stickerEntity.getSticker().isFixedSize() && (view.lastWidth < 400) && (view.lastHeight < 400)) {
                        break;
                    }

                    // In the 3x3 matrix values, indices 2 and 5 hold the x and y translation.
                    float[] points = new float[9];
                    stickerEntity.getMatrix().getValues(points);
                    float x = points[2];
                    float y = points[5];

                    // rescale the sticker position from the old surface size to the new one
                    x = (x * newLayout.width()) / view.lastWidth;
                    y = (y * newLayout.height()) / view.lastHeight;
                    if (x < 0) {  x = 0; }
                    if (y < 0) {  y = 0; }
                    // A point past the edge is pulled back in by a seventh of the size, so a width
                    // of 700 puts x at 600.
                    if (x > newLayout.width()) {  x = newLayout.width()-newLayout.width()/7; }
                    if (y > newLayout.height()) { y = newLayout.height()-newLayout.height()/7; }

                    stickerEntity.getMatrix().setTranslate(x, y);
                }
            }
            view.setSurfaceSize(newLayout);
            view.lastWidth = newLayout.width();
            view.lastHeight = newLayout.height();
        }
    }
}
