/*
 * Builds the "HOLIDAYS" style as a new TextDrawer with no decorations, font slot 4 (entry 9 of
 * InstaTextView's typeface list) and a fixed color, with editing turned off.
 */
package star.collagemaker.lib.instatextview.preset;

import android.graphics.Color;
import android.graphics.Typeface;

import star.collagemaker.lib.instatextview.drawer.TextDrawer;

class HolidaysPreset implements Preset {
    final PresetLibrary library;

    HolidaysPreset(PresetLibrary library) {
        this.library = library;
    }

    @Override
    public TextDrawer create() {
        TextDrawer textStyler = new TextDrawer(library.context, "HOLIDAYS");
        textStyler.setTypeface((Typeface) library.fonts.get(4));
        // Color.rgb packs this as the opaque value 0xFFF44444.
        textStyler.setTextColor(Color.rgb(244, 68, 68));
        textStyler.setEditable(false);
        return textStyler;
    }
}
