package star.collagemaker.lib.collage.builder;

import java.util.ArrayList;
import java.util.List;

import star.collagemaker.lib.collage.CollageScale;
import star.collagemaker.lib.collage.CollageSlotInfo;
import star.collagemaker.lib.collage.CollageView;
import star.collagemaker.lib.collage.layout.BaseCollageView;
import star.collagemaker.lib.collage.layout.BitmapDecoration;
import star.collagemaker.lib.collage.layout.CollageElement;
import star.collagemaker.lib.collage.layout.CollageGroup;
import star.collagemaker.lib.collage.layout.CornerPoint;
import star.collagemaker.lib.collage.layout.GraphicPiece;
import star.collagemaker.lib.collage.layout.LayoutLine;

/**
 * One collage template as built: its lines, photo cells, handle points, dividers and
 * decorations, and the view that shows it.
 */
public class LayoutPuzzle {
    private final List<LayoutLine> lines = new ArrayList<>();
    private final List<BaseCollageView> imageLayouts = new ArrayList<>();
    private final List<CornerPoint> cornerPoints = new ArrayList<>();
    private final List<CollageGroup> collageGroups = new ArrayList<>();
    private final List<GraphicPiece> graphicPieces = new ArrayList<>();
    private final List<BitmapDecoration> decorations = new ArrayList<>();
    private CollageSlotInfo slotInfo;
    private CollageView collageView;
    private boolean touchEnabled = true;
    private boolean idle = true;
    /**
     * Smallest piece side of the template, in template units.
     */
    private float minPieceSize;

    public void addLine(LayoutLine line) {
        lines.add(line);
    }

    public void addPiece(BaseCollageView piece) {
        imageLayouts.add(piece);
    }

    public void addCornerPoint(CornerPoint point) {
        cornerPoints.add(point);
    }

    public void addCollageGroup(CollageGroup group) {
        collageGroups.add(group);
    }

    public void addGraphicPiece(GraphicPiece piece) {
        graphicPieces.add(piece);
    }

    public void addDecoration(BitmapDecoration decoration) {
        decorations.add(decoration);
    }

    public void setTemplate(CollageSlotInfo slotInfo) {
        this.slotInfo = slotInfo;
    }

    public void setMinPieceSize(float minPieceSize) {
        this.minPieceSize = minPieceSize;
    }

    public List<LayoutLine> getLines() {
        return lines;
    }

    /**
     * The photo cells, in template order.
     */
    public List<BaseCollageView> getImageLayouts() {
        return imageLayouts;
    }

    public List<BaseCollageView> getCollageViews() {
        return imageLayouts;
    }

    public List<CornerPoint> getCornerPoints() {
        return cornerPoints;
    }

    public List<CollageGroup> getCollageGroups() {
        return collageGroups;
    }

    public List<GraphicPiece> getGraphicPieces() {
        return graphicPieces;
    }

    /**
     * The elements a link can start from: handle points and horizontal dividers.
     */
    public List<CollageElement> getImages() {
        List<CollageElement> images = new ArrayList<CollageElement>(cornerPoints);
        images.addAll(collageGroups);
        return images;
    }

    public List<BitmapDecoration> getDecorations() {
        return decorations;
    }

    public CollageSlotInfo getSlotInfo() {
        return slotInfo;
    }

    public CollageSlotInfo getBgSlotInfo() {
        return slotInfo;
    }

    public String getTemplateName() {
        return slotInfo != null ? slotInfo.getName() : null;
    }

    /**
     * Template units across the canvas height; round corners and shadows scale with it.
     */
    public float getShowSize() {
        return CollageScale.maxShowSize;
    }

    /**
     * Applies the template's spacing to the cells of the view showing it.
     */
    public void setPadding(float padding) {
        if (collageView != null) {
            collageView.setAllpadding(padding);
        }
    }

    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    /**
     * false leaves every touch to the views around the cells, as in the template list.
     */
    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    /**
     * false while the puzzle is busy: the collage then keeps a down that grabbed a handle from
     * the cells.
     */
    public boolean shouldDispatchTouch() {
        return idle;
    }

    /**
     * false while a cell or divider is being dragged.
     */
    public void setIdle(boolean idle) {
        this.idle = idle;
    }

    public void setCollageView(CollageView collageView) {
        this.collageView = collageView;
    }

    public CollageView getLayout() {
        return collageView;
    }

    /**
     * Starts dragging a copy of the cell, which swaps photos with the cell it is dropped on.
     */
    public void onItemLongClick(BaseCollageView view) {
        if (collageView != null) {
            collageView.postLayoutAction(view.createSnapshot());
        }
    }
}
