/*
 * Skips drawing while its drawable is a BitmapDrawable whose bitmap is recycled; every other case,
 * including no drawable or a null bitmap, goes to the plain ImageView drawing.
 */
package star.collagemaker.lib.view.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that skips drawing once its bitmap has been recycled, instead of throwing.
 */
public class IgnoreRecycleImageView extends ImageView {
    public IgnoreRecycleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null
                && ((BitmapDrawable) drawable).getBitmap().isRecycled()) {
            // Drawing a recycled bitmap would throw, so the view stays blank until a new image is
            // set.
            return;
        }
        super.onDraw(canvas);
    }
}
