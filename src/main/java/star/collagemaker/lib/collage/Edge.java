/*
 * The four sides of a rectangle.
 */
package star.collagemaker.lib.collage;

public enum Edge {
    BOTTOM,
    LEFT,
    RIGHT,
    TOP
}
