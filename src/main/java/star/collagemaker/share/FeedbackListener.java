/*
 * Prompt callback that passes a feedback request on to ShareActivity.sendFeedback, which opens an
 * email chooser prefilled with device details.
 */
package star.collagemaker.share;

import star.collagemaker.lib.prompt.FeedbackCallback;

class FeedbackListener implements FeedbackCallback {
    final ShareActivity activity;

    FeedbackListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFeedback() {
        activity.sendFeedback(activity);
    }
}
