package star.collagemaker.lib.collage;

/**
 * What HintView marks: every handle, or only the handles of the selected cell.
 */
public enum HintState {
    ALL,
    SINGLE
}
