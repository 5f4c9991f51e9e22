/*
 * A Runnable that sets the owning view's sticker canvas touch result to true when it runs.
 */
package star.collagemaker.view;

class EnableTouchDelayedRunnable implements Runnable {

	final CollageOperationView view;

	EnableTouchDelayedRunnable(CollageOperationView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.stickerCanvas.setTouchResult(true);
	}
	
}
