/*
 * Shows a short toast asking for no more than maxSelect photos. PickClickListener posts it on the
 * gallery's handler when the selection is already full. With maxSelect 4 the text reads "Please
 * select 4 photo only."
 */
package star.collagemaker.activity;

import android.widget.Toast;

import star.collagemaker.application.MyApplication;

// PickClickListener: Handler -> 最大照片数提示
class MaxPhotoToastRunnable implements Runnable {

    final PickClickListener parentListener;

    MaxPhotoToastRunnable(PickClickListener listener) {
        this.parentListener = listener;
    }

    public void run() {
        Toast.makeText(MyApplication.context,
            "Please select " + this.parentListener.galleryActivity.maxSelect + " photo only.",
            Toast.LENGTH_SHORT).show();
    }
}
