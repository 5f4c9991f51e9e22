/*
 * Builds the "Hello Sunshine" style: a new TextDrawer with only font slot 11 (entry 23 of
 * InstaTextView's typeface list) and editing turned off. It sets no decorations, color or
 * alignment.
 */
package star.collagemaker.lib.instatextview.preset;

import android.graphics.Typeface;

import star.collagemaker.lib.instatextview.drawer.TextDrawer;

class HelloSunshinePreset implements Preset {
    final PresetLibrary library;

    HelloSunshinePreset(PresetLibrary library) {
        this.library = library;
    }

    @Override
    public TextDrawer create() {
        TextDrawer textStyler = new TextDrawer(library.context, "Hello Sunshine");
        textStyler.setTypeface((Typeface) library.fonts.get(11));
        textStyler.setEditable(false);
        return textStyler;
    }
}
