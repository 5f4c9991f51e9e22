package star.collagemaker.lib.collage;

import android.graphics.Canvas;

/**
 * Draws a cell in place of its own drawing: on screen into the cell's canvas, and into a rendered
 * output of backWidth x backHeight taken from a grid of gridWidth x gridHeight.
 */
public interface LayoutDraw {
    void draw(Canvas canvas);

    void draw(Canvas canvas, int backWidth, int backHeight, int gridWidth, int gridHeight);
}
