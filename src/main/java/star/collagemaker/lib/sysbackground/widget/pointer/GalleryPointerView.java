package star.collagemaker.lib.sysbackground.widget.pointer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import star.collagemaker.lib.util.ScreenUtil;

/**
 * The triangle that marks the item in the middle of a gallery. With the gallery at the bottom it
 * sits above that item and points down at it; otherwise it sits below and points up.
 */
public class GalleryPointerView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int itemHeight;
    private boolean pointToBottom = true;

    public GalleryPointerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.paint.setColor(Color.WHITE);
    }

    /**
     * Sizes in dp.
     */
    public void setItemSize(int itemWidth, int itemHeight) {
        this.itemHeight = ScreenUtil.dpToPx(getContext(), itemHeight);
        invalidate();
    }

    public void setPointToBottom(boolean pointToBottom) {
        this.pointToBottom = pointToBottom;
        invalidate();
    }

    public void setTriangleColor(int color) {
        this.paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float side = this.itemHeight / 4f;
        float x = getWidth() / 2f;
        float tip = this.pointToBottom ? getHeight() - this.itemHeight : this.itemHeight;
        float base = this.pointToBottom ? tip - side : tip + side;
        Path path = new Path();
        path.moveTo(x - side, base);
        path.lineTo(x + side, base);
        path.lineTo(x, tip);
        path.close();
        canvas.drawPath(path, this.paint);
    }
}
