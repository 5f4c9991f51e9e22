/*
 * Builds the right-bottom aligned "FONT OVER" style: a new TextDrawer with one BackgroundDrawable
 * from drawables[11][0] in the first of five decoration slots, and font slot 16, with editing
 * turned off.
 */
package star.collagemaker.lib.instatextview.preset;

import android.graphics.Rect;
import android.graphics.Typeface;

import star.collagemaker.lib.instatextview.style.AlignPosition;
import star.collagemaker.lib.instatextview.drawer.BackgroundDrawable;
import star.collagemaker.lib.instatextview.drawer.TextDrawer;

class FontOverRightBottomPreset implements Preset {
    final PresetLibrary library;

    FontOverRightBottomPreset(PresetLibrary library) {
        this.library = library;
    }

    @Override
    public TextDrawer create() {
        TextDrawer textStyler = new TextDrawer(library.context, "FONT OVER");
        textStyler.setDecorations(
                new BackgroundDrawable(
                        textStyler,
                        library.drawables[11][0],
                        new Rect(-10, -15, 10, 15)
                ),
                null, null, null,
                null
        );
        // Slot 16 resolves to InstaTextView typeface entry 4. FontOverPreset reaches the same
        // typeface through slot 18, so the two presets share a font.
        textStyler.setTypeface((Typeface) library.fonts.get(16));
        textStyler.setAlignPosition(AlignPosition.RIGHT_BOTTOM);
        textStyler.setEditable(false);
        return textStyler;
    }
}
