package star.collagemaker.mediapicker.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Thumbnail cell of the picker grid. Subclasses draw their selection mark in drawOverlay.
 */
public class PickerImageView extends ImageView {

    public PickerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * True while the view shows a bitmap that can still be drawn.
     */
    public boolean isBitmapLoaded() {
        Bitmap bitmap = getBitmap();
        return bitmap != null && !bitmap.isRecycled();
    }

    private Bitmap getBitmap() {
        Drawable drawable = getDrawable();
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // the adapter recycles thumbnails that may still be attached
        Bitmap bitmap = getBitmap();
        if (bitmap == null || !bitmap.isRecycled()) {
            super.onDraw(canvas);
        }
        drawOverlay(canvas);
    }

    protected void drawOverlay(Canvas canvas) {
    }
}
