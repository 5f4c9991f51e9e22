/*
 * Builds the "GET LOST" style as a new TextDrawer with one LowerImageDecoration from
 * drawables[20][0] in the fourth of five decoration slots, right-bottom alignment and font slot 2.
 * No text color is set.
 */
package star.collagemaker.lib.instatextview.preset;

import android.graphics.RectF;
import android.graphics.Typeface;

import star.collagemaker.lib.instatextview.style.AlignPosition;
import star.collagemaker.lib.instatextview.style.LowerImageDecoration;
import star.collagemaker.lib.instatextview.drawer.TextDrawer;

class GetLostPreset implements Preset {
    final PresetLibrary library;

    GetLostPreset(PresetLibrary library) {
        this.library = library;
    }

    @Override
    public TextDrawer create() {
        TextDrawer textStyler = new TextDrawer(library.context, "GET LOST");
        // The decoration is given this same drawer, so it can only be built once the TextDrawer
        // exists.
        textStyler.setDecorations(
                null, null, null,
                new LowerImageDecoration(
                        textStyler,
                        library.drawables[20][0],
                        new RectF(0, -0.65f, 0.75f, 1.19f)
                ),
                null
        );
        textStyler.setAlignPosition(AlignPosition.RIGHT_BOTTOM);
        // Slot 2 resolves to entry 24 of InstaTextView's typeface list.
        textStyler.setTypeface((Typeface) library.fonts.get(2));
        textStyler.setEditable(false);
        return textStyler;
    }
}
