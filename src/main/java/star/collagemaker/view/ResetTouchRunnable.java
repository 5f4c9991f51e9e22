package star.collagemaker.view;

/**
 * Turns the sticker canvas touch result off without requesting any redraw.
 */
class ResetTouchRunnable implements Runnable {

	final CollageOperationView view;

	ResetTouchRunnable(CollageOperationView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.stickerCanvas.setTouchResult(false);
	}
	
}
