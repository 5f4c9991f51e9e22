/*
 * Runnable that calls updateLayoutSize on the view, so a layout-size refresh can be run later by
 * whoever schedules it.
 */
package star.collagemaker.view;

class RefreshRunnable implements Runnable{

  final CollageOperationView collageOperationView;

  RefreshRunnable(CollageOperationView collageOperationView) {
    this.collageOperationView = collageOperationView;
  }

  @Override
  public void run() {
    collageOperationView.updateLayoutSize();
  }
}
