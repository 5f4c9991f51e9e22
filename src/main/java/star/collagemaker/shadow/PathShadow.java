package star.collagemaker.shadow;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * The shadow of a path given relative to the rect's top-left corner.
 */
public class PathShadow extends ShadowType {
    private Path path;

    public void setPath(Path path) {
        this.path = path;
    }

    @Override
    protected void drawShape(Canvas canvas, Paint paint) {
        if (path != null) {
            canvas.translate(rect.left, rect.top);
            canvas.drawPath(path, paint);
        }
    }
}
