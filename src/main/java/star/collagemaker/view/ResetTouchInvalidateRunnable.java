package star.collagemaker.view;

/**
 * Turns the sticker touch result off and redraws so the change appears.
 */
class ResetTouchInvalidateRunnable implements Runnable {

	final CollageOperationView view;

	ResetTouchInvalidateRunnable(CollageOperationView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.stickerCanvas.setTouchResult(false);
        view.invalidate();
	}
	
}
