/*
 * Turns gestures detected on a StickerView into listener callbacks and stacking changes. A press
 * or double tap on a visible item notifies the view's action listener. A single tap brings the
 * tapped item to the front unless the view is locked. The view's listener, locked flag and item
 * lookups are read on each event, so their current values always apply. StickerView.handleTouch
 * ignores what the detector returns, so the booleans here do not change how an event is handled.
 */
package star.collagemaker.lib.sticker.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

import star.collagemaker.lib.sticker.core.StickerDragListener;
import star.collagemaker.lib.sticker.core.StickerItem;

/*
* Routes gestures on the sticker view to its items and listener.
* */

class StickerGestureListener extends GestureDetector.SimpleOnGestureListener {

    /**
     * The view whose items and listener each callback consults; fixed at construction.
     */
    final StickerView view;

    StickerGestureListener(StickerView view) {
        this.view = view;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        StickerItem item = this.view.findItemAt(e.getX(), e.getY());
        if (item != null && this.view.listener != null) {
            this.view.listener.onItemTouched(item.getSticker());
            // Drag listeners also get the pressed item itself, first through onItemPressed and
            // then onPressHandled.
            if (this.view.listener instanceof StickerDragListener) {
                ((StickerDragListener) this.view.listener).onItemPressed(item);
                ((StickerDragListener) this.view.listener).onPressHandled();
            }

        }
        return false;
    }

    public void onLongPress(MotionEvent e) {

    }

    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        return false;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // selectItemAt also reports the tap to the listener through onItemTapped before returning
        // the item.
        StickerItem item = this.view.selectItemAt(e.getX(), e.getY());
        if (item != null && !this.view.locked) {
            // Removing and re-adding moves the item to the end of the list, which is drawn last
            // and hit-tested first, so it comes to the front.
            this.view.removeItem(item);
            this.view.addItem(item);
        }

        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        StickerItem item = this.view.findItemAt(e.getX(), e.getY());
        if (this.view.listener != null && item != null) {
            this.view.listener.onDoubleTapped();
        }
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2,
                            float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

}
