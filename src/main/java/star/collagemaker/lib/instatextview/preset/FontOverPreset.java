/*
 * Builds a "FONT OVER" style as a new TextDrawer with one BackgroundDrawable from drawables[13][0]
 * in the first decoration slot and font slot 18, with editing turned off.
 */
package star.collagemaker.lib.instatextview.preset;

import android.graphics.Rect;
import android.graphics.Typeface;

import star.collagemaker.lib.instatextview.drawer.BackgroundDrawable;
import star.collagemaker.lib.instatextview.drawer.TextDrawer;

class FontOverPreset implements Preset {
    final PresetLibrary library;

    FontOverPreset(PresetLibrary library) {
        this.library = library;
    }

    @Override
    public TextDrawer create() {
        TextDrawer textStyler = new TextDrawer(library.context, "FONT OVER");
        // The text matches FontOverRightBottomPreset, but the drawable row (13 against 11), the
        // rect, the font slot and the alignment differ.
        textStyler.setDecorations(
                new BackgroundDrawable(
                        textStyler,
                        library.drawables[13][0],
                        new Rect(-25, -20, 10, 20)
                ),
                null, null, null,
                null
        );
        // Slot 18 maps to entry 4 of InstaTextView's typeface list, the same entry as slot 16.
        textStyler.setTypeface((Typeface) library.fonts.get(18));
        textStyler.setEditable(false);
        return textStyler;
    }
}
