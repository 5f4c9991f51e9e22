/*
 * Keeps an ordered list of sticker items and draws them with an optional host underneath and the
 * controller's handles above. It also turns touches into selection, handle and drop callbacks.
 * List order is stacking order: drawing runs from first to last and hit tests run from last to
 * first, so the last item is on top. A controller must be set before handleTouch, moveSelected,
 * deleteSelected or getSelectedModel is called, since they use it without a null check;
 * setController also creates the gesture detector that feeds StickerGestureListener. exportBitmap
 * redraws everything into a bitmap sized to the host's image.
 */
package star.collagemaker.lib.sticker.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.GestureDetector;
import android.view.MotionEvent;

import java.util.LinkedList;
import java.util.List;

import star.collagemaker.lib.sticker.core.StickerActionListener;
import star.collagemaker.lib.sticker.core.StickerController;
import star.collagemaker.lib.sticker.core.StickerDragListener;
import star.collagemaker.lib.sticker.core.StickerDropListener;
import star.collagemaker.lib.sticker.core.StickerEditListener;
import star.collagemaker.lib.sticker.core.StickerFlipListener;
import star.collagemaker.lib.sticker.core.StickerHost;
import star.collagemaker.lib.sticker.core.StickerItem;
import star.collagemaker.lib.sticker.core.StickerModel;
import star.collagemaker.lib.sticker.core.StickerSelectListener;

/**
 * Holds the stickers of an editor and handles their drawing, selection and touch interactions.
 */
public class StickerView {

    /**
     * Raw list of StickerItem; index order is drawing order and the last entry is the topmost
     * item.
     */
    private List items = new LinkedList();

    /**
     * Item picked by the last press on a sticker; draw uses it to set each sticker's selected
     * flag.
     */
    StickerItem selectedItem;

    /**
     * When true, a single tap no longer brings the tapped item to the front.
     */
    boolean locked;

    private BitmapDrawable background;

    private GestureDetector gestureDetector;

    private StickerController controller;

    /**
     * False until show() is called, and draw does nothing while it is false.
     */
    private boolean visible;

    /**
     * True only until the first draw with a non-null list; that pass leaves the stickers' selected
     * flags as they are.
     */
    private boolean selectionDirty = true;

    /**
     * Besides the StickerActionListener callbacks, the view checks with instanceof for the drag,
     * drop, edit, flip and select interfaces and calls them only when they are implemented.
     */
    StickerActionListener listener;

    private StickerHost host;

    public List getItems() {
        return this.items;
    }

    /**
     * Does nothing when the controller has no selection or the sticker's position is locked;
     * otherwise dx and dy are stored as the item's offsets exactly as given.
     */
    public void moveSelected(int dx, int dy) {
        StickerItem selected = this.controller.getSelected();
        if (selected != null && !selected.getSticker().isPositionLocked()) {
            selected.offsetX = dx;
            selected.offsetY = dy;
        }
    }

    public void draw(Canvas canvas) {
        if (!this.visible) {
            return;
        }

        if (this.host != null) {
            this.host.draw(canvas);
        }

        if (this.items != null) {
            for (int i = 0; i < items.size(); i++) {
                // From the second draw on, only the item equal to selectedItem is flagged selected
                // and every other flag is cleared; a null selectedItem clears them all.
                if (!selectionDirty) {
                    if (this.items.get(i) == this.selectedItem)
                        ((StickerItem) this.items.get(i)).getSticker().selected = true;
                    else
                        ((StickerItem) this.items.get(i)).getSticker().selected = false;
                }
                ((StickerItem) this.items.get(i)).draw(canvas);
            }
            selectionDirty = false;
        }

        // Controller drawing follows the items, so its handles appear above every sticker.
        if (this.controller != null) {
            this.controller.draw(canvas);
        }
        if (this.background != null) {
            this.background.draw(canvas);
        }
    }

    public void addItem(StickerItem item) {
        items.add(item);
    }

    public void setHost(StickerHost host) {
        this.host = host;
    }

    /**
     * @param controller the controller to set
     */
    public void setController(StickerController controller) {
        this.controller = controller;
        // The detector is built only once, with the first controller's context; later calls just
        // replace the controller.
        if (this.gestureDetector == null) {
            this.gestureDetector = new GestureDetector(this.controller.getContext(),
                    new StickerGestureListener(this));
        }
    }

    public void setListener(StickerActionListener listener) {
        this.listener = listener;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean handleTouch(MotionEvent ev) {

        // A press is checked against the transform, action and edit handles in that order. A hit
        // on any of them goes straight to the controller and returns, skipping both selection and
        // the gesture detector.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (this.controller.isOnTransformHandle((int) ev.getX(), (int) ev.getY()))
                return this.controller.onTouchEvent(ev);
            else if (this.controller.isOnActionHandle((int) ev.getX(), (int) ev.getY())) {
                if (listener != null) {
                    listener.onActionHandlePressed();
                }
                return this.controller.onTouchEvent(ev);
            } else if (this.controller.isOnEditHandle((int) ev.getX(), (int) ev.getY())) {

                // A listener that implements both the edit and flip interfaces receives both calls
                // for the same press.
                if (listener != null && listener instanceof StickerEditListener) {
                    ((StickerEditListener) listener).onEditRequested();
                }

                if (listener != null && listener instanceof StickerFlipListener) {
                    ((StickerFlipListener) listener).onFlipRequested();
                }
                return this.controller.onTouchEvent(ev);
            } else {
                // A press away from the handles selects the topmost visible item under the finger,
                // or clears the selection when there is none.
                StickerItem item = this.findItemAt(ev.getX(), ev.getY());

                if (item != null) {
                    this.controller.active = true;
                    this.selectedItem = item;
                    this.controller.setSelected(item);

                    if (this.listener instanceof StickerSelectListener) {
                        ((StickerSelectListener) this.listener).onItemSelected();
                    }

                } else {
                    this.controller.setSelected(null);
                    this.selectedItem = null;

                    if (listener != null) {
                        listener.onSelectionCleared();
                    }
                }
            }

        } else if (ev.getAction() == MotionEvent.ACTION_UP) {

            if (listener != null) {
                // On release, a drop is reported only if the finger lifts over a visible item,
                // while onTouchReleased is sent either way.
                StickerItem item = this.findItemAt(ev.getX(), ev.getY());
                if (item != null) {
                    if (listener instanceof StickerDropListener) {
                        ((StickerDropListener) listener).onItemDropped(item.getSticker());
                    }
                }

                if (listener instanceof StickerDragListener) {
                    ((StickerDragListener) listener).onTouchReleased();
                }
            }
        }

        // The detector sees every event except handle presses; its result is ignored and the
        // controller's answer is returned.
        if (this.gestureDetector != null) {
            this.gestureDetector.onTouchEvent(ev);
        }
        return this.controller.onTouchEvent(ev);
    }

    /**
     * Walks from the end of the list so the topmost visible item containing the point wins;
     * returns null when none does.
     */
    public StickerItem findItemAt(float x, float y) {
        for (int i = this.getItemCount() - 1; i >= 0; i--) {
            StickerItem item = (StickerItem) this.items.get(i);
            if (item.visible)
                if (item.contains(x, y))
                    return item;
        }
        return null;
    }

    /**
     * Same top-down search as findItemAt, but it also reports the hit to the listener through
     * onItemTapped.
     */
    public StickerItem selectItemAt(float x, float y) {
        for (int i = this.getItemCount() - 1; i >= 0; i--) {
            StickerItem item = (StickerItem) this.items.get(i);
            if (item.visible)
                if (item.contains(x, y)) {
                    if (listener != null) {
                        listener.onItemTapped(item.getSticker());
                    }
                    return item;
                }
        }
        return null;
    }

    /**
     * Does nothing when no host is set.
     */
    public void setCanvasSize(int width, int height) {
        if (this.host != null) {
            this.host.setCanvasWidth(width);
            this.host.setCanvasHeight(height);
        }
    }

    public void show() {
        this.visible = true;
    }

    public void hide() {
        this.visible = false;
    }

    public void removeItem(StickerItem item) {
        this.items.remove(item);
    }

    public void clear() {
        this.items.clear();
    }

    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Counts items whose sticker is not locked; an empty list gives 0.
     */
    public int countUnlockedItems() {
        int res = 0;
        if (this.items != null && this.items.size() > 0) {
            for (int i = 0; i < this.items.size(); i++) {
                StickerItem item = (StickerItem) this.items.get(i);
                if (!item.getSticker().isLocked())
                    res += 1;
            }
        }
        return res;
    }

    /**
     * Works from the controller's selection; with nothing selected it does nothing.
     */
    public void deleteSelected() {
        StickerItem selectedItem = this.controller.getSelected();
        if (selectedItem != null) {
            items.remove(selectedItem);
            this.controller.setSelected(null);
        }
    }

    public StickerModel getSelectedModel() {
        StickerItem item = this.controller.getSelected();
        return item != null ? item.getSticker() : null;
    }

    /**
     * Only marks the controller inactive; the selected item stays set in the controller and in
     * selectedItem.
     */
    public void resetSelection() {
        if (this.controller != null) {
            this.controller.active = false;
        }
    }

    /**
     * Needs a host, since the image and canvas sizes are read from it without a check. The host
     * image size sets the bitmap size, and the scale maps canvas coordinates onto it: a 1000x800
     * image over a 500x400 canvas gives a scale of 2 on both axes. A canvas size of 0 makes the
     * float division yield infinity rather than throw.
     */
    public Bitmap exportBitmap() {

        if (this.controller != null && this.controller.active) {
            this.controller.active = false;
        }

        int width = this.host.getImageWidth();
        int height = this.host.getImageHeight();

        float scaleX = (float) width / this.host.getCanvasWidth();
        float scaleY = (float) height / this.host.getCanvasHeight();

        Bitmap bitmap = null;
        try {
            // Each fallback tries a smaller size: half size in ARGB_8888, then a quarter and an
            // eighth in ARGB_4444, which uses half the bytes per pixel.
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        } catch (java.lang.OutOfMemoryError ex) {
            ex.printStackTrace();
            try {
                bitmap = Bitmap.createBitmap(width / 2, height / 2, Bitmap.Config.ARGB_8888);
            } catch (java.lang.OutOfMemoryError ex2) {
                try {
                    bitmap = Bitmap.createBitmap(width / 4, height / 4, Bitmap.Config.ARGB_4444);
                } catch (java.lang.OutOfMemoryError ex3) {
                    try {
                        bitmap = Bitmap.createBitmap(width / 8, height / 8, Bitmap.Config.ARGB_4444);
                    } catch (java.lang.OutOfMemoryError ex4) {
                        // no size fits in memory; the result stays null
                    }
                }
            }

        }
        // Null when every size ran out of memory. A reduced fallback scales down with it.
        if (bitmap != null) {
            Canvas c = new Canvas(bitmap);
            // The scale shrinks by the same ratio as the bitmap. If the 1000x800 example falls
            // back to 500x400, 2 * 500 / 1000 gives 1, so the whole canvas still fills the smaller
            // bitmap.
            c.scale(scaleX * bitmap.getWidth() / width, scaleY * bitmap.getHeight() / height);
            // draw returns early while the view is hidden, so a hidden view exports a blank
            // bitmap.
            this.draw(c);
        }
        return bitmap;
    }

    public StickerItem getSelectedItem() {
        return selectedItem;
    }
}
