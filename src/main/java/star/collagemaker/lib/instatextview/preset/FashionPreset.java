/*
 * Builds the "FASHION" style as a new TextDrawer with one BackgroundDrawable in the first
 * decoration slot, using drawables[14][0] and Rect(-35, -25, 35, 25), plus font slot 19. No text
 * color is set here.
 */
package star.collagemaker.lib.instatextview.preset;

import android.graphics.Rect;
import android.graphics.Typeface;

import star.collagemaker.lib.instatextview.drawer.BackgroundDrawable;
import star.collagemaker.lib.instatextview.drawer.TextDrawer;

class FashionPreset implements Preset {
    final PresetLibrary library;

    FashionPreset(PresetLibrary library) {
        this.library = library;
    }

    @Override
    public TextDrawer create() {
        TextDrawer textStyler = new TextDrawer(library.context, "FASHION");
        textStyler.setDecorations(
                new BackgroundDrawable(
                        textStyler,
                        library.drawables[14][0],
                        new Rect(-35, -25, 35, 25)
                ),
                null, null, null,
                null
        );
        // Slot 19 maps to entry 8 of InstaTextView's typeface list.
        textStyler.setTypeface((Typeface) library.fonts.get(19));
        textStyler.setEditable(false);
        return textStyler;
    }
}
