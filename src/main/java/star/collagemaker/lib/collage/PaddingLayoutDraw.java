package star.collagemaker.lib.collage;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import star.collagemaker.lib.collage.layout.BaseCollageView;

/**
 * A path cell whose padding shrinks the drawn outline instead of the view.
 */
public class PaddingLayoutDraw extends IrregularLayoutDraw {
    private float padding;

    public PaddingLayoutDraw(BaseCollageView item, Path path) {
        super(item, path);
    }

    public void setPadding(float padding) {
        this.padding = padding;
        item.invalidate();
    }

    @Override
    protected Path getDrawnPath() {
        return inset(super.getDrawnPath(), padding);
    }

    /**
     * A copy of path scaled about its centre so that its bounds shrink by inset on every side.
     */
    public static Path inset(Path path, float inset) {
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        Path result = new Path(path);
        if (inset > 0 && bounds.width() > inset * 2 && bounds.height() > inset * 2) {
            Matrix matrix = new Matrix();
            matrix.setScale((bounds.width() - inset * 2) / bounds.width(),
                    (bounds.height() - inset * 2) / bounds.height(), bounds.centerX(), bounds.centerY());
            result.transform(matrix);
        }
        return result;
    }
}
