package star.collagemaker.lib.collage;

import org.json.JSONObject;

/**
 * Template-wide settings, read from the top level of a template's JSON: canvas ratio, shadow,
 * background and magazine mask. Every key is optional.
 */
public class CollageSlotInfo {
    private final JSONObject json;

    public CollageSlotInfo(JSONObject json) {
        this.json = json;
    }

    /**
     * Canvas width over height ("ratio"); 1 is square.
     */
    public float getBaseSize() {
        return (float) json.optDouble("ratio", 1.0);
    }

    public String getName() {
        return json.optString("name", null);
    }

    public boolean hasShadow() {
        return json.optBoolean("shadow");
    }

    /**
     * "background_index" names a BackgroundManager item, unless "background_image" is set: then
     * it is the 1-based photo shown as the background.
     */
    public boolean hasBackground() {
        return json.has("background_index") && !hasBackgroundImage();
    }

    public boolean hasBackgroundImage() {
        return json.optBoolean("background_image");
    }

    public int getBackgroundIndex() {
        return json.optInt("background_index");
    }

    /**
     * The background is the photo at getImageIndex, blurred.
     */
    public boolean isBlurBackground() {
        return json.optBoolean("blur_background");
    }

    /**
     * 1-based photo index; 0 when unset.
     */
    public int getImageIndex() {
        return json.optInt("image_index");
    }

    /**
     * The background is the BackgroundManager item named getBackgroundName.
     */
    public boolean isResourceBackground() {
        return json.has("background_name");
    }

    public String getBackgroundName() {
        return json.optString("background_name", null);
    }

    /**
     * An asset image laid over the whole collage ("mask").
     */
    public boolean hasMask() {
        return json.has("mask");
    }

    public String getMaskPath() {
        return json.optString("mask", null);
    }
}
