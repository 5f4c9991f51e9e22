package star.collagemaker.lib.sysbackground.widget.listener;

import android.view.View;

/**
 * Allows you to listen for color choice events.
 *
 */
public interface OnColorChosenListener {

    /**
     * In the gallery, view is the ColorGalleryView itself, not the swatch.
     */
    void onColorChosen(int color, View view);
}
