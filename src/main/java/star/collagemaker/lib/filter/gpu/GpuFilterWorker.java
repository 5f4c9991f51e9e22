/*
 * Runs on the worker thread. It applies the job's filter through GpuFilters, calls onComplete
 * there for a CompletionListener, then posts the result to the job's handler.
 */
package star.collagemaker.lib.filter.gpu;

import android.graphics.Bitmap;

import star.collagemaker.lib.filter.listener.CompletionListener;

class GpuFilterWorker implements Runnable {

    final GpuFilterJob job;

    GpuFilterWorker(GpuFilterJob job) {
        this.job = job;
    }

    @Override
    public void run() {
        Bitmap bitmap = GpuFilters.applyFilter(job.bitmap, job.filter);
        if (job.listener != null && job.listener instanceof CompletionListener) {
            ((CompletionListener)job.listener).onComplete(bitmap);
        }
        job.handler.post(new DeliverResult(this, bitmap));
    }
}
