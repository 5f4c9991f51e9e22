package star.collagemaker.lib.collage.builder;

import android.graphics.Rect;

import java.util.List;

import star.collagemaker.lib.collage.CollageSlotInfo;
import star.collagemaker.lib.collage.ImageExtras;

/**
 * Receives a parsed collage template one element per call; setTemplate comes first so later
 * coordinates can be scaled.
 */
public interface PuzzleLayoutBuilder {
    void setTemplate(CollageSlotInfo slotInfo);

    void addGuideLine(String id, Rect locationRect);

    void addHandle(String id, Rect locationRect, boolean borderFromY, float minBorder, float maxBorder);

    void addPiece(String id, Rect locationRect, ImageExtras imageExtras);

    void addImage(String id, Rect imageRect, String handleID);

    void addText(String id, Rect imageRect);

    void addShape(String id, Rect imageRect);

    void addPhoto(String id, Rect imageRect, String imagePath);

    // links the element named id to the elements named in both lists
    void linkPieces(String id, List<String> pieces, List<String> groups);

    /**
     * Links the element named id to the named handlers and shapes; all of them must be added first.
     */
    void linkHandlers(String id, List<String> handlers, List<String> shapes);
}
