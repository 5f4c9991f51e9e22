package star.collagemaker.lib.collage;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Per-cell options, read from a piece object of a template's JSON. Every key but "lines" is
 * optional.
 */
public class ImageExtras {
    private final JSONObject json;

    public ImageExtras(JSONObject json) {
        this.json = json;
    }

    /**
     * false ("photo": false) gives a plain rectangle cell without lines.
     */
    public boolean isPhotoSlot() {
        return json.optBoolean("photo", true);
    }

    /**
     * "special_shape", "shape" or null for a cell bounded by its lines.
     */
    public String getShapeType() {
        return json.optString("type", null);
    }

    /**
     * Comma-separated names of the lines that bound the cell, in cyclic order.
     */
    public String getLineNames() {
        return json.optString("lines");
    }

    public JSONArray getHandlers() {
        return json.optJSONArray("handlers");
    }

    /**
     * Entries "line-direction": the way each line moves when the cell is padded.
     */
    public JSONArray getPaddingOrientations() {
        return json.optJSONArray("padding");
    }

    /**
     * JSON array text of {PathMaskPath, PathMaskGravity} objects.
     */
    public String getPathMasks() {
        return json.optString("masks");
    }

    public boolean hasCircleMask() {
        return json.optBoolean("circle");
    }

    public boolean hasBorder() {
        return json.has("border");
    }

    public float getBorderSize() {
        return (float) json.optDouble("border");
    }

    /**
     * 1-based photo index; 0 takes the next photo in order.
     */
    public int getImageIndex() {
        return json.optInt("image_index");
    }

    public boolean isFlipHorizontal() {
        return json.optBoolean("flip_h");
    }

    public boolean isFlipVertical() {
        return json.optBoolean("flip_v");
    }
}
