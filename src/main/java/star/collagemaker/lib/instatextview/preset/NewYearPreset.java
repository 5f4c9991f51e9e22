/*
 * Builds the "NEW YEAR" style as a new TextDrawer with one BackgroundDrawable from
 * drawables[12][0] in the first decoration slot and font slot 17, with editing turned off. No text
 * color is set.
 */
package star.collagemaker.lib.instatextview.preset;

import android.graphics.Rect;
import android.graphics.Typeface;

import star.collagemaker.lib.instatextview.drawer.BackgroundDrawable;
import star.collagemaker.lib.instatextview.drawer.TextDrawer;

class NewYearPreset implements Preset {
    final PresetLibrary library;

    NewYearPreset(PresetLibrary library) {
        this.library = library;
    }

    @Override
    public TextDrawer create() {
        TextDrawer textStyler = new TextDrawer(library.context, "NEW YEAR");
        textStyler.setDecorations(
                new BackgroundDrawable(
                        textStyler,
                        library.drawables[12][0],
                        new Rect(-45, -10, 45, 20)
                ),
                null, null, null,
                null
        );
        // Slot 17 maps to entry 14 of InstaTextView's typeface list.
        textStyler.setTypeface((Typeface) library.fonts.get(17));
        textStyler.setEditable(false);
        return textStyler;
    }
}
