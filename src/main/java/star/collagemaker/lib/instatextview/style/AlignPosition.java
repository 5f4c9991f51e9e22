package star.collagemaker.lib.instatextview.style;

/**
 * Where a preset text sits on the picture.
 */
public enum AlignPosition {
    RIGHT_BOTTOM,
}
