/*
 * Builds the "ON THE WAY" style: a new TextDrawer with font slot 12 (entry 25 of InstaTextView's
 * typeface list) and editing turned off. It sets no decorations, color or alignment.
 */
package star.collagemaker.lib.instatextview.preset;

import android.graphics.Typeface;

import star.collagemaker.lib.instatextview.drawer.TextDrawer;

class OnTheWayPreset implements Preset {
    final PresetLibrary library;

    OnTheWayPreset(PresetLibrary library) {
        this.library = library;
    }

    @Override
    public TextDrawer create() {
        TextDrawer textStyler = new TextDrawer(library.context, "ON THE WAY");
        textStyler.setTypeface((Typeface) library.fonts.get(12));
        textStyler.setEditable(false);
        return textStyler;
    }
}
