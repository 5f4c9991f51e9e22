/*
 * Builds the "Love you" style as a new TextDrawer with one LowerImageDecoration from
 * drawables[16][0] in the fourth decoration slot, font slot 7 and a fixed color, with editing
 * turned off.
 */
package star.collagemaker.lib.instatextview.preset;

import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.Typeface;

import star.collagemaker.lib.instatextview.style.LowerImageDecoration;
import star.collagemaker.lib.instatextview.drawer.TextDrawer;

class LoveYouPreset implements Preset {
    final PresetLibrary library;

    LoveYouPreset(PresetLibrary library) {
        this.library = library;
    }

    @Override
    public TextDrawer create() {
        TextDrawer textStyler = new TextDrawer(library.context, "Love you");
        textStyler.setDecorations(null, null, null,
                new LowerImageDecoration(
                        textStyler,
                        library.drawables[16][0],
                        new RectF(5, -0.7f, 0.9f, 0.5f)
                ),
                null
        );
        // Slot 7 maps to entry 20 of InstaTextView's typeface list.
        textStyler.setTypeface((Typeface) library.fonts.get(7));
        // Color.rgb packs this as the opaque value 0xFFE60012.
        textStyler.setTextColor(Color.rgb(230, 0, 18));
        textStyler.setEditable(false);
        return textStyler;
    }
}
