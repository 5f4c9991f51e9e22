package star.collagemaker.lib.instatextview.preset;

import android.graphics.Typeface;

import star.collagemaker.lib.instatextview.style.TextStyler;

/**
 * Text-only "Hello Sunshine" preset with no decorations set. Font position 11 is getTfList() index
 * 23.
 */
class HelloSunshinePreset implements Preset {
    final PresetLibrary library;

    HelloSunshinePreset(PresetLibrary library) {
        this.library = library;
    }

    @Override
    public TextStyler create() {
        TextStyler textStyler = new TextStyler(library.context, "Hello Sunshine");
        textStyler.setTypeface((Typeface) library.fonts.get(11));
        textStyler.setEnabled(false);
        return textStyler;
    }
}
