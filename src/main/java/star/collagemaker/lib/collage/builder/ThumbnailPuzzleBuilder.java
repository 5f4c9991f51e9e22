package star.collagemaker.lib.collage.builder;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.List;

import star.collagemaker.lib.collage.CircleMaskShape;
import star.collagemaker.lib.collage.CollageScale;
import star.collagemaker.lib.collage.CollageSlotInfo;
import star.collagemaker.lib.collage.ImageExtras;
import star.collagemaker.lib.collage.layout.BaseCollageView;

/**
 * Builds the small picture of a template for the template list: one rectangle cell per piece,
 * fitted and centred in a square icon. Lines, handles, dividers and decorations are left out, and
 * the cells take no touches.
 */
public class ThumbnailPuzzleBuilder implements PuzzleLayoutBuilder {
    private final Context context;
    private final LayoutPuzzle layoutPuzzle = new LayoutPuzzle();
    /**
     * Side of the icon in px.
     */
    private final float size;
    private float scale;
    private float offsetX;
    private float offsetY;

    /**
     * @param size side of the icon in dp
     */
    public ThumbnailPuzzleBuilder(Context context, int size) {
        this.context = context;
        this.size = size * context.getResources().getDisplayMetrics().density;
        layoutPuzzle.setTouchEnabled(false);
    }

    public LayoutPuzzle build() {
        return layoutPuzzle;
    }

    @Override
    public void setTemplate(CollageSlotInfo slotInfo) {
        layoutPuzzle.setTemplate(slotInfo);
        // The editor sizes itself from CollageScale before its first template is applied.
        CollageScale.create(context, slotInfo.getBaseSize());
        float width = CollageScale.maxShowSize * slotInfo.getBaseSize();
        float height = CollageScale.maxShowSize;
        scale = size / Math.max(width, height);
        offsetX = (size - width * scale) / 2;
        offsetY = (size - height * scale) / 2;
    }

    @Override
    public void addPiece(String id, Rect locationRect, ImageExtras imageExtras) {
        BaseCollageView view = new BaseCollageView(context);
        if (imageExtras.hasCircleMask()) {
            view.setLayoutDraw(new CircleMaskShape(view));
        }
        view.setLocationRect(new RectF(offsetX + locationRect.left * scale, offsetY + locationRect.top * scale,
                offsetX + locationRect.right * scale, offsetY + locationRect.bottom * scale));
        view.setName(id);
        view.setLayoutPuzzle(layoutPuzzle);
        view.setImageExtras(imageExtras);
        layoutPuzzle.addPiece(view);
    }

    @Override
    public void addGuideLine(String id, Rect locationRect) {
    }

    @Override
    public void addHandle(String id, Rect locationRect, boolean borderFromY, float minBorder, float maxBorder) {
    }

    @Override
    public void addImage(String id, Rect imageRect, String handleID) {
    }

    @Override
    public void addText(String id, Rect imageRect) {
    }

    @Override
    public void addShape(String id, Rect imageRect) {
    }

    @Override
    public void addPhoto(String id, Rect imageRect, String imagePath) {
    }

    @Override
    public void linkPieces(String id, List<String> pieces, List<String> groups) {
    }

    @Override
    public void linkHandlers(String id, List<String> handlers, List<String> shapes) {
    }
}
