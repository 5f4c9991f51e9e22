/*
 * Runnable that invalidates the sticker canvas and calls findFocus on it. It then marks the canvas
 * selected and sets its touch result to true, in that order.
 */
package star.collagemaker.view;

class SelectRunnable implements Runnable{

  final CollageOperationView collageOperationView;

  SelectRunnable(CollageOperationView collageOperationView) {
    this.collageOperationView = collageOperationView;
  }

  @Override
  public void run() {
    collageOperationView.stickerCanvas.invalidate();
    collageOperationView.stickerCanvas.findFocus();
    collageOperationView.stickerCanvas.setSelected(true);
    collageOperationView.stickerCanvas.setTouchResult(true);
  }
}
