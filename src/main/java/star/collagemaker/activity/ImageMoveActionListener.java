/*
 * Maps each single-photo menu action to the collage view: deselect, replace through the gallery,
 * flip, mirror, rotate, zoom, or move the image toward an edge. Flip and mirror also toggle the
 * activity's flags and pass them to singleEditView, so its buttons reflect the current state.
 */
package star.collagemaker.activity;

import star.collagemaker.lib.collage.Edge;
import star.collagemaker.widget.SinglePicAction;
import star.collagemaker.widget.SinglePicListener;

// TemplateCollageActivity: 单图编辑菜单操作
class ImageMoveActionListener implements SinglePicListener {

    final TemplateCollageActivity templateActivity;

    ImageMoveActionListener(TemplateCollageActivity activity) {
        this.templateActivity = activity;
    }

    @Override
    public void onSinglePicAction(SinglePicAction action) {
        switch(action) {
            // BREAK deselects the image and closes the single-photo editor, the same pair of calls
            // that ResetCollageClickListener makes.
            case BREAK:
                this.templateActivity.collageView.hideSelectedLayout();
                this.templateActivity.hideSingleEdit();
                break;
            case REPLACE:
                this.templateActivity.openGallery();
                break;
            // FLIP calls the view before toggling its flag, while MIRROR toggles first. Either way
            // the menu receives the new value, and two presses bring the flag back to where it
            // started.
            case FLIP:
                this.templateActivity.collageView.flipSelectedLayoutVertically();
                this.templateActivity.flipSelected = !this.templateActivity.flipSelected;
                this.templateActivity.singleEditView.setFlipSelected(this.templateActivity.flipSelected);
                break;
            case MIRROR:
                this.templateActivity.mirrorSelected = !this.templateActivity.mirrorSelected;
                this.templateActivity.collageView.mirrorSelectedImage();
                this.templateActivity.singleEditView.setMirrorSelected(this.templateActivity.mirrorSelected);
                break;
            case ROTATE:
                this.templateActivity.collageView.rotateSelectedImage();
                break;
            case ZOOM_IN:
                this.templateActivity.collageView.zoomInSelected();
                break;
            case ZOOM_OUT:
                this.templateActivity.collageView.zoomOutSelected();
                break;
            // The edge actions pass only a direction. How far the image moves is decided inside
            // the collage view.
            case TOP:
                this.templateActivity.collageView.setImageMove(Edge.TOP);
                break;
            case BOTTOM:
                this.templateActivity.collageView.setImageMove(Edge.BOTTOM);
                break;
            case LEFT:
                this.templateActivity.collageView.setImageMove(Edge.LEFT);
                break;
            case RIGHT:
                this.templateActivity.collageView.setImageMove(Edge.RIGHT);
                break;
            // Any other action value is ignored.
            default:
                break;
        }
    }
}
