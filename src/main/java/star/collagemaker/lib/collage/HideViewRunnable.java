/*
 * Posted task that hides the hint view left from a drag. It acts only if that same hint instance
 * is still current, no drag is in progress and the selected layout is not visible.
 */
package star.collagemaker.lib.collage;

import android.view.View;

class HideViewRunnable implements Runnable {
    final CollageView view;
    private HintView initialItem;

    HideViewRunnable(CollageView collageView) {
        this.view = collageView;
        // Captured now so that run() can tell whether a newer hint view replaced this one before
        // the task ran.
        initialItem = view.hintView;
    }

    @Override
    public void run() {
        if (!view.dragging) {
            if( view.hintView != null && view.selectedLayout != null  ) {
                if (initialItem == view.hintView && view.selectedLayout.getVisibility() != View.VISIBLE ) {
                    view.hintView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }
}
