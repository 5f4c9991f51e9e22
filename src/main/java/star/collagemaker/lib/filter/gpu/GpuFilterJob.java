/*
 * Filters a bitmap on a new background thread and reports back to a listener. setup must fill the
 * bitmap, filter and listener fields before start is called.
 */
package star.collagemaker.lib.filter.gpu;

import android.graphics.Bitmap;
import android.os.Handler;

import star.collagemaker.lib.filter.gpu.filter.Filter;
import star.collagemaker.lib.filter.listener.BitmapListener;

public class GpuFilterJob {
    Bitmap bitmap;
    Filter filter;
    BitmapListener listener;

    /**
     * Created with the job, so it binds to the constructing thread's Looper, which must exist;
     * results are delivered on that thread.
     */
    final Handler handler = new Handler();

    public static void process(Bitmap bitmap, Filter filter, BitmapListener listener) {
        GpuFilterJob job = new GpuFilterJob();
        job.setup(bitmap, filter, listener);
        job.start();
    }

    public void start() {
       (new Thread(new GpuFilterWorker(this))).start();
    }

    public void setup(Bitmap bitmap, Filter filter, BitmapListener listener) {
        this.bitmap = bitmap;
        this.filter = filter;
        this.listener = listener;
    }
}
