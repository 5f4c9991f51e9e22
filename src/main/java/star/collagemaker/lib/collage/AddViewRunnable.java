/*
 * Lets a CollageView start a drag once per gesture by adopting the given snapshot view as its drag
 * layout, adding it as a child and marking every image cell as avoided.
 */
package star.collagemaker.lib.collage;

import java.util.List;

import star.collagemaker.lib.collage.layout.BaseCollageView;

class AddViewRunnable implements Runnable {
    final CollageView view;
    private final CollageSnapshotView item;

    AddViewRunnable(CollageView view, CollageSnapshotView item) {
        this.view = view;
        this.item = item;
    }

    @Override
    public void run() {
        // Only acts when no drag layout is active, so a second post during the same drag neither
        // replaces the snapshot nor adds a duplicate child.
        if (this.item != null && this.view.dragLayout == null) {
            this.view.dragLayout = this.item;
            this.view.addView(this.view.dragLayout);
            // Setting isAvoid and invalidating makes each cell redraw with the dark overlay that
            // CircleMaskShape paints for avoided cells.
            for (BaseCollageView collage : (List<BaseCollageView>) this.view.layoutPuzzle.getImageLayouts()) {
                collage.setIsAvoid(true);
                collage.invalidate();
            }
            return;
        }
    }
}
