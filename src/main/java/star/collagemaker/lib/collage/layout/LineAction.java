/*
 * Tells LineEditor to insert or remove lines, or to raise or lower its threshold.
 */
package star.collagemaker.lib.collage.layout;

public enum LineAction {
    ADD,
    DEL
}
