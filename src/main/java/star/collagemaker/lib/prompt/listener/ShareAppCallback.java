/*
 * Run when the user picks the share button of the prompt.
 */
package star.collagemaker.lib.prompt.listener;

public interface ShareAppCallback {
    void onShareApp();
}
