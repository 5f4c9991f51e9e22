/*
 * Builds the "Miss you" style as a new TextDrawer with one BackgroundDrawable from
 * drawables[10][0] in the first decoration slot, black text and font slot 15, with editing turned
 * off.
 */
package star.collagemaker.lib.instatextview.preset;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;

import star.collagemaker.lib.instatextview.drawer.BackgroundDrawable;
import star.collagemaker.lib.instatextview.drawer.TextDrawer;

class MissYouPreset implements Preset {
    final PresetLibrary library;

    MissYouPreset(PresetLibrary library) {
        this.library = library;
    }

    @Override
    public TextDrawer create() {
        TextDrawer textStyler = new TextDrawer(library.context, "Miss you");
        textStyler.setDecorations(
                new BackgroundDrawable(
                        textStyler,
                        library.drawables[10][0],
                        new Rect(-35, -20, 35, 20)
                ),
                null, null, null,
                null
        );
        textStyler.setTextColor(Color.BLACK);
        // Slot 15 maps to entry 19 of InstaTextView's typeface list, the same typeface
        // SunshinePreset gets through slot 1.
        textStyler.setTypeface((Typeface) library.fonts.get(15));
        textStyler.setEditable(false);
        return textStyler;
    }
}
