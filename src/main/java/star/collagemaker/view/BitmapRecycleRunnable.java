/*
 * A Runnable that holds one bitmap and recycles it when run, unless the bitmap is null or already
 * recycled.
 */
package star.collagemaker.view;

import android.graphics.Bitmap;

class BitmapRecycleRunnable implements Runnable {

	private final Bitmap bitmap;
	final CollageOperationView owner;

	BitmapRecycleRunnable(CollageOperationView collageOperationView, Bitmap bitmap) {
		super();
		this.owner = collageOperationView;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}
	
}
