/*
 * Run when the user picks the feedback button of the prompt.
 */
package star.collagemaker.lib.prompt;

public interface FeedbackCallback {
    void onFeedback();
}
