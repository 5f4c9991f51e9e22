/*
 * Callback that CutoutView invokes on every touch-down, before it resets its paths.
 */
package star.collagemaker.cutoutlayout.view;

public interface OnTouchDownListener {

    void onTouchDown();
}
