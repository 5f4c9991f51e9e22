package star.collagemaker.lib.instatextview.preset;

import android.graphics.Typeface;

import star.collagemaker.lib.instatextview.style.TextStyler;

/**
 * Text-only "ON THE WAY" preset. Font position 12 is getTfList() index 25, the highest index
 * loadFonts reads.
 */
class OnTheWayPreset implements Preset {
    final PresetLibrary library;

    OnTheWayPreset(PresetLibrary library) {
        this.library = library;
    }

    @Override
    public TextStyler create() {
        TextStyler textStyler = new TextStyler(library.context, "ON THE WAY");
        textStyler.setTypeface((Typeface) library.fonts.get(12));
        textStyler.setEnabled(false);
        return textStyler;
    }
}
