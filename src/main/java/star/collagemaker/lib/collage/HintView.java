/*
 * Draws round handle markers as an overlay view. On every draw it reads positions from the
 * LayoutPuzzle's handle points, horizontal dividers and graphic pieces, so handles follow the
 * layout without being re-sent. The state, visibility and scale setters each call invalidate;
 * setImageLayout only stores the cell, so a new selection shows at the next redraw.
 */
package star.collagemaker.lib.collage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import star.collagemaker.lib.collage.builder.LayoutPuzzle;
import star.collagemaker.lib.collage.layout.BaseCollageView;
import star.collagemaker.lib.collage.layout.CollageGroup;
import star.collagemaker.lib.collage.layout.CornerPoint;
import star.collagemaker.lib.collage.layout.GraphicPiece;

/**
 * Marks the drag handles over the collage: every handle point and divider, or with SINGLE only
 * those at the edges of the selected cell. Handle points keep template positions, so they are
 * drawn through the scale the cells were given.
 */
public class HintView extends View {
    private final LayoutPuzzle layoutPuzzle;
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    /**
     * ALL by default, so every handle is drawn until SINGLE is set; controlVisibility only matters
     * in SINGLE.
     */
    private HintState state = HintState.ALL;
    private int controlVisibility = VISIBLE;
    private BaseCollageView imageLayout;
    private float scaleX = 1.0F;
    private float scaleY = 1.0F;

    public HintView(Context context, LayoutPuzzle layoutPuzzle) {
        super(context);
        this.layoutPuzzle = layoutPuzzle;
        // Eight density-independent pixels: at density 2 the radius is 16 px and the ring's stroke
        // is about 5.3 px.
        radius = 8 * context.getResources().getDisplayMetrics().density;
        fill.setColor(Color.WHITE);
        ring.setStyle(Paint.Style.STROKE);
        ring.setStrokeWidth(radius / 3);
        ring.setColor(Color.parseColor("#4285F4"));
    }

    public void setHintControlState(HintState state) {
        this.state = state;
        invalidate();
    }

    /**
     * Shows or hides the selected cell's handles.
     */
    public void setControlVisibility(int visibility) {
        controlVisibility = visibility;
        invalidate();
    }

    public void setImageLayout(BaseCollageView imageLayout) {
        this.imageLayout = imageLayout;
    }

    /**
     * Factors compound rather than replace: 2 and then 1.5 leave scaleX at 3, and nothing shown
     * resets it.
     */
    public void multiplyScaleX(float scale) {
        scaleX *= scale;
        invalidate();
    }

    public void multiplyScaleY(float scale) {
        scaleY *= scale;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF near = null;
        if (state == HintState.SINGLE) {
            // A hidden control or no selected cell draws nothing at all in SINGLE.
            if (controlVisibility != VISIBLE || imageLayout == null) {
                return;
            }
            near = new RectF();
            imageLayout.getLocationRect(near);
            // Grows the cell's rect by two radii on each side: with a 16 px radius, a cell
            // spanning 100 to 300 accepts handle centres from 68 to 332.
            near.inset(-radius * 2, -radius * 2);
        }
        RectF rect = new RectF();
        for (CornerPoint point : layoutPuzzle.getCornerPoints()) {
            point.getLocationRect(rect);
            // Only handle points go through scaleX and scaleY; dividers and pieces below are drawn
            // at their own location.
            drawHandle(canvas, rect.centerX() * scaleX, rect.centerY() * scaleY, near);
        }
        for (CollageGroup group : layoutPuzzle.getCollageGroups()) {
            group.getLocationRect(rect);
            drawHandle(canvas, rect.centerX(), rect.centerY(), near);
        }
        for (GraphicPiece piece : layoutPuzzle.getGraphicPieces()) {
            piece.getLocationRect(rect);
            drawHandle(canvas, rect.centerX(), rect.centerY(), near);
        }
    }

    private void drawHandle(Canvas canvas, float x, float y, RectF near) {
        // A null near means ALL, so every handle passes.
        if (near == null || near.contains(x, y)) {
            canvas.drawCircle(x, y, radius, fill);
            // The ring is drawn after the white fill so the outline stays on top.
            canvas.drawCircle(x, y, radius, ring);
        }
    }
}
