package star.collagemaker.lib.instatextview.drawer;

/**
 * Direction of the text shadow: dx and dy are the steps the shadow is moved by. CENTER is a glow
 * with no offset; NONE draws no shadow.
 */
public enum ShadowStyle {
    NONE(0, 0),
    CENTER(0, 0),
    TOP(0, -1),
    RIGHT_TOP(1, -1),
    RIGHT(1, 0),
    RIGHT_BOTTOM(1, 1),
    BOTTOM(0, 1),
    LEFT_BOTTOM(-1, 1),
    LEFT(-1, 0),
    LEFT_TOP(-1, -1),
    ;

    final int dx;
    final int dy;

    ShadowStyle(int dx, int dy) {
        this.dx = dx;
        this.dy = dy;
    }
}
