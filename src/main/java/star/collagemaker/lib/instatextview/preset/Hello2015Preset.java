/*
 * Builds the "HELLO 2015" style as a new TextDrawer with one BackgroundDrawable from
 * drawables[9][0] and Rect(-35, -20, 35, 20) in the first decoration slot, plus font slot 14, with
 * editing turned off.
 */
package star.collagemaker.lib.instatextview.preset;

import android.graphics.Rect;
import android.graphics.Typeface;

import star.collagemaker.lib.instatextview.drawer.BackgroundDrawable;
import star.collagemaker.lib.instatextview.drawer.TextDrawer;

class Hello2015Preset implements Preset {
    final PresetLibrary library;

    Hello2015Preset(PresetLibrary library) {
        this.library = library;
    }

    @Override
    public TextDrawer create() {
        TextDrawer textStyler = new TextDrawer(library.context, "HELLO 2015");
        textStyler.setDecorations(
                new BackgroundDrawable(
                        textStyler,
                        library.drawables[9][0],
                        new Rect(-35, -20, 35, 20)
                ),
                null, null, null,
                null
        );
        // Slot 14 maps to entry 6 of InstaTextView's typeface list.
        textStyler.setTypeface((Typeface) library.fonts.get(14));
        textStyler.setEditable(false);
        return textStyler;
    }
}
