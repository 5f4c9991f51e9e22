package star.collagemaker.lib.filter.gpu.util;

/**
 * How an image is turned before it is drawn. Only the upright position is used.
 */
public enum Rotation {
    NORMAL
}
