/*
 * Builds a new TextDrawer on each create call, taking the context and typeface from the shared
 * PresetLibrary.
 */
package star.collagemaker.lib.instatextview.preset;

import android.graphics.Typeface;

import star.collagemaker.lib.instatextview.drawer.TextDrawer;

/**
 * Text-only "HELLO" preset in fonts position 6.
 */
class HelloPreset implements Preset {
    final PresetLibrary library;

    HelloPreset(PresetLibrary library) {
        this.library = library;
    }

    @Override
    public TextDrawer create() {
        TextDrawer textStyler = new TextDrawer(library.context, "HELLO");
        // Whatever fonts returns here must be a Typeface, or the cast throws ClassCastException.
        textStyler.setTypeface((Typeface) library.fonts.get(6));
        // TextDrawer ignores this flag.
        textStyler.setEditable(false);
        return textStyler;
    }
}
