/*
 * Holds the selected cell's rect in bounds and turns each change into RelativeLayout params,
 * taking the size from the rect's width and height and the margins from its left and top. The view
 * therefore moves and resizes itself, and onDraw only strokes its own edge.
 */
package star.collagemaker.lib.collage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.widget.RelativeLayout;

import star.collagemaker.lib.collage.builder.LayoutPuzzle;
import star.collagemaker.lib.collage.layout.BaseCollageView;
import star.collagemaker.lib.collage.layout.CollageElement;

/**
 * The frame around the selected cell. It follows the cell's rect, which the cell reports as its
 * layout listener.
 */
public class SelectedLayoutView extends View implements CollageElement {
    private final RectF bounds = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LayoutPuzzle layoutPuzzle;
    private BaseCollageView selectedImageLayout;

    public SelectedLayoutView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#4285F4"));
        paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    public void setLayoutPuzzle(LayoutPuzzle layoutPuzzle) {
        this.layoutPuzzle = layoutPuzzle;
    }

    public BaseCollageView getSelectedImageLayout() {
        return selectedImageLayout;
    }

    public void setSelectedImageLayout(BaseCollageView selectedImageLayout) {
        this.selectedImageLayout = selectedImageLayout;
    }

    /**
     * Each value is rounded on its own, so the drawn right edge (margin plus width) can differ by
     * a pixel from the rounded bounds.right.
     */
    private void applyBounds() {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(Math.round(bounds.width()),
                Math.round(bounds.height()));
        lp.leftMargin = Math.round(bounds.left);
        lp.topMargin = Math.round(bounds.top);
        setLayoutParams(lp);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insets by half the stroke so the whole line lies inside the view: at density 2 the 6 px
        // stroke runs from 3 to width minus 3.
        float half = paint.getStrokeWidth() / 2;
        canvas.drawRect(half, half, getWidth() - half, getHeight() - half, paint);
    }

    @Override
    public void getLocationRect(RectF rect) {
        rect.set(bounds);
    }

    @Override
    public void setLocationRect(RectF rect) {
        bounds.set(rect);
        applyBounds();
    }

    /**
     * The argument is a delta added to one edge only: bounds 0,0,200,100 with adjustTop(10) give a
     * height of 90 and a top margin of 10.
     */
    @Override
    public void adjustTop(float top) {
        bounds.top += top;
        applyBounds();
    }

    @Override
    public void adjustLeft(float left) {
        bounds.left += left;
        applyBounds();
    }

    @Override
    public void adjustRight(float right) {
        bounds.right += right;
        applyBounds();
    }

    @Override
    public void adjustBottom(float bottom) {
        bounds.bottom += bottom;
        applyBounds();
    }

    /**
     * The frame has no name and holds no children or overlays, so the calls below do nothing.
     */
    @Override
    public String getName() {
        return null;
    }

    @Override
    public void addChild(CollageElement element) {
    }

    @Override
    public void addOverlay(CollageElement overlay) {
    }

    @Override
    public void removeChild(CollageElement element) {
    }

    @Override
    public void removeOverlay(CollageElement element) {
    }
}
