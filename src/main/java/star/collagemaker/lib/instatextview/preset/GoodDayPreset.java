/*
 * Builds a new TextDrawer on each create call, taking the context and typeface from the shared
 * PresetLibrary.
 */
package star.collagemaker.lib.instatextview.preset;

import android.graphics.Typeface;

import star.collagemaker.lib.instatextview.drawer.TextDrawer;

/**
 * Text-only "GOOD DAY" preset in fonts position 8.
 */
class GoodDayPreset implements Preset {
    final PresetLibrary library;

    GoodDayPreset(PresetLibrary library) {
        this.library = library;
    }

    @Override
    public TextDrawer create() {
        TextDrawer textStyler = new TextDrawer(library.context, "GOOD DAY");
        // Whatever fonts returns here must be a Typeface, or the cast throws ClassCastException.
        textStyler.setTypeface((Typeface) library.fonts.get(8));
        // TextDrawer ignores this flag.
        textStyler.setEditable(false);
        return textStyler;
    }
}
