/*
 * Builds the "ON MY WAY" style as a new TextDrawer with all five decoration slots passed as null,
 * a fixed color and font slot 0, with editing turned off.
 */
package star.collagemaker.lib.instatextview.preset;

import android.graphics.Color;
import android.graphics.Typeface;

import star.collagemaker.lib.instatextview.drawer.TextDrawer;

class OnMyWayPreset implements Preset {
    final PresetLibrary library;

    OnMyWayPreset(PresetLibrary library) {
        this.library = library;
    }

    @Override
    public TextDrawer create() {
        TextDrawer textStyler = new TextDrawer(library.context, "ON MY WAY");
        textStyler.setDecorations(
                null, null, null, null,
                null
        );
        textStyler.setTextColor(Color.rgb(248, 182, 77));
        // Slot 0 maps to entry 18 of InstaTextView's typeface list.
        textStyler.setTypeface((Typeface) library.fonts.get(0));
        textStyler.setEditable(false);
        return textStyler;
    }
}
