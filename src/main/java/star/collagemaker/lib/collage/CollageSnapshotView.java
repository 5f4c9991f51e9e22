/*
 * Shows a fixed copy of one collage cell. The bitmap is drawn with the live image matrix of the
 * source layout set through setImageLayout, so the copy follows that layout's pan and zoom. Every
 * touch is swallowed. Its adjust methods move the whole view by shifting margins instead of
 * resizing it.
 */
package star.collagemaker.lib.collage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import star.collagemaker.lib.collage.layout.BaseCollageView;

/**
 * Static copy of an image layout, drawn with that layout's image matrix and ignoring touches.
 *
 */
public class CollageSnapshotView extends BaseCollageView {
    public CollageSnapshotView(Context context) {
        // Passing a null attribute set reaches the base constructor that runs init, so the
        // long-click and single-tap listeners are registered here as well.
        super(context,null);
    }

    /**
     * Source layout whose current image matrix is used in onDraw; it must be set before a live
     * bitmap is drawn.
     */
    private BaseCollageView imageLayout;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consuming every event keeps touches from reaching views underneath, while the copy
        // itself reacts to none of them.
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        Bitmap bitmap = getmBitmap();
        if (bitmap != null && !bitmap.isRecycled()) {
            if (canvas != null) {
                // The matrix is read on each draw, so a pan or zoom on the source shows up at the
                // next invalidate of this view.
                canvas.drawBitmap(bitmap, imageLayout.getImageMatrix(), null);
            }
        }
    }

    public BaseCollageView getImageLayout() {
        return imageLayout;
    }

    public void setImageLayout(BaseCollageView imageLayout) {
        this.imageLayout = imageLayout;
    }

    @Override
    public void adjustTop(float topOffset) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.getLayoutParams();
        // The sign of the offset is ignored and the cast truncates, so adjustTop(-12.7f) and
        // adjustTop(12.7f) both lift the view by 12 pixels.
        layoutParams.topMargin -= (int) Math.abs(topOffset);
        this.setLayoutParams(layoutParams);
    }

    @Override
    public void adjustLeft(float leftOffset) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.getLayoutParams();
        layoutParams.leftMargin -= (int) Math.abs(leftOffset);
        this.setLayoutParams(layoutParams);
    }

    @Override
    public void adjustRight(float rightOffset) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.getLayoutParams();
        // adjustRight moves the view right instead of widening it, the mirror of adjustLeft.
        layoutParams.leftMargin += (int) Math.abs(rightOffset);
        this.setLayoutParams(layoutParams);
    }

    @Override
    public void adjustBottom(float bottomOffset) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.getLayoutParams();
        // adjustBottom moves the view down by the truncated absolute offset, the mirror of
        // adjustTop.
        layoutParams.topMargin += (int) Math.abs(bottomOffset);
        this.setLayoutParams(layoutParams);
    }
}
