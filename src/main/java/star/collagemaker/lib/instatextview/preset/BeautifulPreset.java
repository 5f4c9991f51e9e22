/*
 * Builds the "Beautiful" style as a new TextDrawer on each create call. It uses two decorations
 * from row 21 of the library's drawables table, font slot 13 and a fixed color, then turns editing
 * off.
 */
package star.collagemaker.lib.instatextview.preset;

import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.Typeface;

import star.collagemaker.lib.instatextview.style.LowerImageDecoration;
import star.collagemaker.lib.instatextview.drawer.TextDrawer;
import star.collagemaker.lib.instatextview.drawer.WhiteDotDrawable;

class BeautifulPreset implements Preset {
    /**
     * Shared library; its context, drawables and fonts are read only when create runs, not at
     * construction.
     */
    final PresetLibrary library;

    BeautifulPreset(PresetLibrary library) {
        this.library = library;
    }

    @Override
    public TextDrawer create() {
        TextDrawer textStyler = new TextDrawer(library.context, "Beautiful");
        // Only the second and fourth of the five decoration slots are filled. Both decorations
        // receive this same drawer, which is why they are built after it.
        textStyler.setDecorations(null,
                new WhiteDotDrawable(
                        textStyler,
                        library.drawables[21][0],
                        new RectF(5, -0.35f, 1.00f, 1.05f)
                ),
                null,
                new LowerImageDecoration(
                        textStyler,
                        library.drawables[21][1],
                        new RectF(0, -1.00f, 1.30f, 0.72f)
                ),
                null
        );
        textStyler.setTypeface((Typeface) library.fonts.get(13));
        // Color.rgb packs this as the opaque value 0xFFF9D1FA.
        textStyler.setTextColor(Color.rgb(249, 209, 250));
        textStyler.setEditable(false);
        return textStyler;
    }
}
