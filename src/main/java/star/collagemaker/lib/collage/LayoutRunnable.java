/*
 * Posted task that rebuilds the collage cells and requests a new layout pass, but only once a
 * layout is set.
 */
package star.collagemaker.lib.collage;

class LayoutRunnable implements Runnable {
    final CollageView view;

    LayoutRunnable(CollageView collageView) {
        this.view = collageView;
    }

    @Override
    public void run() {
        if (view.layoutPuzzle.getLayout() != null) {
            view.refreshLayouts();
            view.requestLayout();

        }
    }
}
