/*
 * Completion callback that invalidates the view's shadowview, so it redraws once the collage work
 * reports that it is done.
 */
package star.collagemaker.view;

import star.collagemaker.lib.collage.VoidCallback;

class InvalidateCallback implements VoidCallback {

  final CollageOperationView collageOperationView;

  InvalidateCallback(CollageOperationView collageOperationView) {
    this.collageOperationView = collageOperationView;
  }

  @Override public void onComplete() {
    collageOperationView.shadowview.invalidate();
  }
}
