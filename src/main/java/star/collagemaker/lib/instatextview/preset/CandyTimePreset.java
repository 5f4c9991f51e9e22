/*
 * Builds the "Candy time" style as a new TextDrawer on each call. It uses a WhiteDotDrawable and a
 * LowerImageDecoration from row 18 of the drawables table, font slot 9 and a fixed color, then
 * turns editing off.
 */
package star.collagemaker.lib.instatextview.preset;

import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.Typeface;

import star.collagemaker.lib.instatextview.style.LowerImageDecoration;
import star.collagemaker.lib.instatextview.drawer.TextDrawer;
import star.collagemaker.lib.instatextview.drawer.WhiteDotDrawable;

class CandyTimePreset implements Preset {
    final PresetLibrary library;

    CandyTimePreset(PresetLibrary library) {
        this.library = library;
    }

    @Override
    public TextDrawer create() {
        TextDrawer textStyler = new TextDrawer(library.context, "Candy time");
        // The slot pattern matches BeautifulPreset: the second and fourth of the five decoration
        // slots hold the two decorations, and the rest stay null.
        textStyler.setDecorations(null,
                new WhiteDotDrawable(
                        textStyler,
                        library.drawables[18][0],
                        new RectF(0, -0.7f, 0.45f, 0.98f)
                ),
                null,
                new LowerImageDecoration(
                        textStyler,
                        library.drawables[18][1],
                        new RectF(0, -0.9f, 1.00f, 0.89f)
                ),
                null
        );
        // Slot 9 maps to entry 12 of InstaTextView's typeface list.
        textStyler.setTypeface((Typeface) library.fonts.get(9));
        textStyler.setTextColor(Color.rgb(0, 153, 204));
        textStyler.setEditable(false);
        return textStyler;
    }
}
