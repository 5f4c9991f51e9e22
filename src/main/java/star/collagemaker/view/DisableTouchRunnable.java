/*
 * A Runnable that sets the owning view's sticker canvas touch result to false.
 */
package star.collagemaker.view;

class DisableTouchRunnable implements Runnable {

	final CollageOperationView view;

	DisableTouchRunnable(CollageOperationView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.stickerCanvas.setTouchResult(false);
	}
	
}
