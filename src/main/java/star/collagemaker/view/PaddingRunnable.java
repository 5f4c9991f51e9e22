/*
 * Runnable that reapplies the view's padding field through setAllpadding. The field is read when
 * the runnable runs, not when it is built.
 */
package star.collagemaker.view;

class PaddingRunnable implements Runnable{

  final CollageOperationView collageOperationView;

  PaddingRunnable(CollageOperationView collageOperationView) {
    this.collageOperationView = collageOperationView;
  }

  @Override
  public void run() {
    collageOperationView.setAllpadding(collageOperationView.padding);
  }
}
