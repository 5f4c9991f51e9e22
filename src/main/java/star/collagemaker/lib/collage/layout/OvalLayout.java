package star.collagemaker.lib.collage.layout;

import android.content.Context;
import android.graphics.Path;
import android.graphics.RectF;

import star.collagemaker.lib.collage.PaddingLayoutDraw;

/**
 * A "special_shape" cell: an oval filling the cell, or its mask paths when it has any. Padding
 * shrinks the drawn shape rather than the view.
 */
public class OvalLayout extends PathLayoutItem {

    public OvalLayout(Context context) {
        super(context);
        setLayoutDraw(new PaddingLayoutDraw(this, drawPath));
    }

    @Override
    protected void addOutline(Path outline, float width, float height) {
        super.addOutline(outline, width, height);
        if (outline.isEmpty()) {
            outline.addOval(new RectF(0, 0, width, height), Path.Direction.CW);
        }
    }
}
