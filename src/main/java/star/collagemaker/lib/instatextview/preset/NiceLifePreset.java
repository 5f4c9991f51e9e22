/*
 * Builds the "NICE LIFE" style as a new TextDrawer with one BackgroundDrawable from
 * drawables[15][0] and Rect(-45, -20, 45, 20) in the first decoration slot, plus font slot 20,
 * with editing turned off.
 */
package star.collagemaker.lib.instatextview.preset;

import android.graphics.Rect;
import android.graphics.Typeface;

import star.collagemaker.lib.instatextview.drawer.BackgroundDrawable;
import star.collagemaker.lib.instatextview.drawer.TextDrawer;

class NiceLifePreset implements Preset {

    final PresetLibrary library;

    NiceLifePreset(PresetLibrary library) {
        this.library = library;
    }

    @Override
    public TextDrawer create() {
        TextDrawer textStyler = new TextDrawer(library.context, "NICE LIFE");
        textStyler.setDecorations(
                new BackgroundDrawable(
                        textStyler,
                        library.drawables[15][0],
                        new Rect(-45, -20, 45, 20)
                ),
                null, null, null,
                null
        );
        // Slot 20 maps to entry 16 of InstaTextView's typeface list, shared with
        // HolidayCheerPreset's slot 3.
        textStyler.setTypeface((Typeface) library.fonts.get(20));
        textStyler.setEditable(false);
        return textStyler;
    }
}
