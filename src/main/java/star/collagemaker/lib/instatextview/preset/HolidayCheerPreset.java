/*
 * Builds the "HOLIDAY CHEER" style as a new TextDrawer with a LowerImageDecoration from
 * drawables[2][0] in the fourth of five decoration slots, a fixed text color and font slot 3, with
 * editing turned off.
 */
package star.collagemaker.lib.instatextview.preset;

import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.Typeface;

import star.collagemaker.lib.instatextview.style.LowerImageDecoration;
import star.collagemaker.lib.instatextview.drawer.TextDrawer;

class HolidayCheerPreset implements Preset {
    final PresetLibrary library;

    HolidayCheerPreset(PresetLibrary library) {
        this.library = library;
    }

    @Override
    public TextDrawer create() {
        TextDrawer textStyler = new TextDrawer(library.context, "HOLIDAY CHEER");
        textStyler.setDecorations(
                null, null, null,
                new LowerImageDecoration(
                        textStyler,
                        library.drawables[2][0],
                        new RectF(0, -0.85f, 0.90f, 0.71f)
                ),
                null
        );
        textStyler.setTextColor(Color.rgb(73, 145, 87));
        // Slot 3 maps to entry 16 of InstaTextView's typeface list, the same typeface
        // NiceLifePreset reaches through slot 20.
        textStyler.setTypeface((Typeface) library.fonts.get(3));
        textStyler.setEditable(false);
        return textStyler;
    }
}
