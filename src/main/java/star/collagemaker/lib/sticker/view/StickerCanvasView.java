package star.collagemaker.lib.sticker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

import star.collagemaker.lib.sticker.core.StickerActionListener;
import star.collagemaker.lib.sticker.core.StickerController;
import star.collagemaker.lib.sticker.core.StickerDragListener;
import star.collagemaker.lib.sticker.core.StickerEditListener;
import star.collagemaker.lib.sticker.core.StickerFlipListener;
import star.collagemaker.lib.sticker.core.StickerHost;
import star.collagemaker.lib.sticker.core.StickerItem;
import star.collagemaker.lib.sticker.core.StickerModel;
import star.collagemaker.lib.sticker.listener.StickerSelectListener;

/**
 * The view that shows the stickers over the collage. Touches go to a StickerView; what happens to
 * the stickers is passed on to the StickerSelectListener. Call init() before use.
 */
public class StickerCanvasView extends View implements StickerActionListener,
        StickerDragListener, StickerEditListener, StickerFlipListener {

    private StickerView stickerView;

    private StickerController controller;

    private StickerSelectListener callback;

    /**
     * What a touch that reaches no sticker answers: true keeps it from the views below.
     */
    private boolean touchResult;

    public StickerCanvasView(Context context) {
        super(context);
    }

    public StickerCanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init() {
        controller = new StickerController(getContext());
        stickerView = new StickerView();
        stickerView.setController(controller);
        stickerView.setHost(new StickerHost());
        stickerView.setListener(this);
        stickerView.show();
    }

    public void setStickerCallBack(StickerSelectListener callback) {
        this.callback = callback;
    }

    public void setTouchResult(boolean touchResult) {
        this.touchResult = touchResult;
    }

    /**
     * The new sticker is scaled about its centre by scaleMatrix, then moved by translateMatrix,
     * and becomes the selected one.
     */
    public void addSticker(StickerModel sticker, Matrix matrix, Matrix translateMatrix,
                           Matrix scaleMatrix) {
        StickerItem item = new StickerItem(sticker);
        Matrix m = item.getMatrix();
        m.set(matrix);
        m.postTranslate(-sticker.getWidth() / 2f, -sticker.getHeight() / 2f);
        m.postConcat(scaleMatrix);
        m.postTranslate(sticker.getWidth() / 2f, sticker.getHeight() / 2f);
        m.postConcat(translateMatrix);
        stickerView.addItem(item);
        stickerView.selectedItem = item;
        controller.setSelected(item);
        controller.active = true;
        invalidate();
    }

    /**
     * Puts the new model in place of the old one, where the old one stood.
     */
    public void updateSticker(StickerModel oldSticker, StickerModel newSticker) {
        for (StickerItem item : getStickers()) {
            if (item.getSticker() == oldSticker) {
                item.setSticker(newSticker);
            }
        }
        invalidate();
    }

    public List<StickerItem> getStickers() {
        return stickerView.getItems();
    }

    public int getStickersCount() {
        return stickerView.getItemCount();
    }

    public StickerModel getCurRemoveSticker() {
        return stickerView.getSelectedModel();
    }

    public void removeCurSticker() {
        stickerView.deleteSelected();
        invalidate();
    }

    public void clearSelectedSticker() {
        stickerView.resetSelection();
        invalidate();
    }

    public void refresh() {
        invalidate();
    }

    /**
     * The stickers alone, without the handles, at the size of this view.
     */
    public Bitmap getResultBitmap() {
        return stickerView.exportBitmap();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        stickerView.setCanvasSize(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        stickerView.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = stickerView.handleTouch(event);
        invalidate();
        return handled || touchResult;
    }

    /**
     * A tap selects: a press alone only takes hold of the sticker, so that it can be dragged.
     */
    @Override
    public void onItemTapped(StickerModel sticker) {
        if (callback != null) {
            callback.onStickerClicked(sticker);
            callback.onStickerSelected(sticker);
        }
    }

    @Override
    public void onSelectionCleared() {
        if (callback != null) {
            callback.onNoStickerSelected();
        }
    }

    @Override
    public void onActionHandlePressed() {
        if (callback != null) {
            callback.onStickerRemoved();
        }
    }

    @Override
    public void onEditRequested() {
        if (callback != null) {
            callback.onStickerEdit();
        }
    }

    /**
     * Mirrors the selected sticker about its own upright axis.
     */
    @Override
    public void onFlipRequested() {
        StickerItem item = controller.getSelected();
        if (item != null) {
            item.getMatrix().preScale(-1, 1, item.getSticker().getWidth() / 2f,
                    item.getSticker().getHeight() / 2f);
        }
    }

    @Override
    public void onTouchReleased() {
        if (callback != null) {
            callback.onStickerChanged();
        }
    }

    @Override
    public void onItemTouched(StickerModel sticker) {
    }

    @Override
    public void onDoubleTapped() {
    }

    @Override
    public void onItemPressed(StickerItem item) {
    }

    @Override
    public void onPressHandled() {
    }
}
