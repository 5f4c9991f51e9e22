/*
 * Receives the result of BitmapSaver.saveBitmap and posts the UI follow-up to the activity's
 * handler, which runs it on the main thread where views may be changed.
 */
package star.collagemaker.share;

import android.net.Uri;

import star.collagemaker.lib.bitmap.output.save.SaveListener;

class SaveCallback implements SaveListener {
    final ShareActivity activity;

    SaveCallback(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSaveFailed(Exception e) {
        activity.handler.post(new SaveFailedRunnable(this));
    }

    @Override
    public void onSaveDone(String path, Uri uri) {
        // savedPath is stored before the post, so SavedRunnable and the later click listeners all
        // see it.
        activity.savedPath = path;
        activity.handler.post(new SavedRunnable(this));
    }
}
