package star.collagemaker.lib.core;

/**
 * Told when the step before it has finished.
 */
public interface FinishCallback {
    void onFinish();
}
