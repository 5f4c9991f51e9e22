package star.collagemaker.lib.filter.gpu.filter;

/**
 * The pass-through filter: the renderer draws the image through it unchanged. Subclasses hold the
 * settings that the renderer draws with.
 */
public class Filter {

    /**
     * Called once the filter has been applied. The pass-through holds nothing to free.
     */
    public void destroy() {
    }
}
