/*
 * Callback with no arguments for signalling that work is done.
 */
package star.collagemaker.lib.collage;

public interface VoidCallback {
    public void onComplete();
}
