/*
 * Builds an AsyncBatchTask for the given items and limit, attaches the callback and starts it;
 * each call makes and runs a task of its own.
 */
package star.collagemaker.imageloader;

import android.content.Context;

import java.util.List;

import star.collagemaker.lib.bitmap.batch.AsyncBatchTask;
import star.collagemaker.lib.bitmap.batch.BatchCallback;

public class BatchLoader {
    public BatchLoader() {
    }

    public static void load(Context context, List items, int limit, BatchCallback callback) {
        AsyncBatchTask task = new AsyncBatchTask(context, items, limit);
        task.setCallback(callback);
        task.execute();
    }
}
