/*
 * Callback carrying a single on/off value to its listener.
 */
package star.collagemaker.lib.collage;

public interface BooleanCallback {
    public void onToggle(boolean enabled);
}
