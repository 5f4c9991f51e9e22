package star.collagemaker.lib.instatextview.preset;

import star.collagemaker.lib.instatextview.drawer.TextDrawer;

/**
 * Makes a new styled text each time it is asked.
 */
interface Preset {
    TextDrawer create();
}
