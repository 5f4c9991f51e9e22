/*
 * Builds the "SUNSHINE" style as a new TextDrawer with one LowerImageDecoration from
 * drawables[0][0] in the fourth of five decoration slots, white text, right-bottom alignment and
 * font slot 1, with editing turned off.
 */
package star.collagemaker.lib.instatextview.preset;

import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.Typeface;

import star.collagemaker.lib.instatextview.style.AlignPosition;
import star.collagemaker.lib.instatextview.style.LowerImageDecoration;
import star.collagemaker.lib.instatextview.drawer.TextDrawer;

class SunshinePreset implements Preset {

    final PresetLibrary library;

    SunshinePreset(PresetLibrary library) {
        this.library = library;
    }

    @Override
    public TextDrawer create() {
        TextDrawer textStyler = new TextDrawer(library.context, "SUNSHINE");
        textStyler.setDecorations(
                null, null, null,
                new LowerImageDecoration(
                        textStyler,
                        library.drawables[0][0],
                        new RectF(0, -0.7f, 0.8f, 1.04f)
                ),
                null
        );
        // Slot 1 maps to entry 19 of InstaTextView's typeface list, the same typeface
        // MissYouPreset reaches through slot 15.
        textStyler.setTypeface((Typeface) library.fonts.get(1));
        textStyler.setTextColor(Color.WHITE);
        textStyler.setAlignPosition(AlignPosition.RIGHT_BOTTOM);
        textStyler.setEditable(false);
        return textStyler;
    }
}
