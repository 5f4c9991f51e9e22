/*
 * Runs on the job's handler thread. If a listener is set, it clears the job's source bitmap and
 * hands the result to onBitmap.
 */
package star.collagemaker.lib.filter.gpu;

import android.graphics.Bitmap;

class DeliverResult implements Runnable {

    private final Bitmap result;
    final GpuFilterWorker worker;

    DeliverResult(GpuFilterWorker worker, Bitmap bitmap) {
        this.worker = worker;
        result = bitmap;
    }

    @Override
    public void run() {
        if (worker.job.listener != null) {
            worker.job.bitmap = null;
            worker.job.listener.onBitmap(result);
        }
    }
}
