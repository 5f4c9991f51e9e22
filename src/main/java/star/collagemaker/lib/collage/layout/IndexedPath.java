/*
 * Pairs an integer index with a Path; setScaledPath keeps a uniformly scaled copy, so the caller's
 * path is left unchanged.
 */
package star.collagemaker.lib.collage.layout;

import android.graphics.Matrix;
import android.graphics.Path;

/**
 * Đường dẫn có số thứ tự
 */
public class IndexedPath {
    private int index = 0;
    private Path path = new Path();

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * A null path is ignored and the current path kept; a scale of 2 moves a point at (10, 5) to
     * (20, 10).
     */
    public void setScaledPath(Path path, float scale) {
        if(path == null) {
            return;
        }
        Path dstPath = new Path(path);
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        dstPath.transform(matrix);
        this.path = dstPath;
    }

    public Path getPath() {
        return path;
    }
}
