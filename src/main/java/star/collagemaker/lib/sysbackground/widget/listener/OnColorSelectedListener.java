package star.collagemaker.lib.sysbackground.widget.listener;

/**
 * Allows you to listen for color selections.
 *
 */
public interface OnColorSelectedListener {

    /**
     * Receives the palette color at the gallery's selected position.
     */
    void onColorSelected(int color);
}
