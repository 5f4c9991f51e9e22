/*
 * A Runnable that sets the owning view's sticker canvas touch result to true.
 */
package star.collagemaker.view;

class EnableTouchRunnable implements Runnable {

	final CollageOperationView view;

	EnableTouchRunnable(CollageOperationView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.stickerCanvas.setTouchResult(true);
	}
	
}
