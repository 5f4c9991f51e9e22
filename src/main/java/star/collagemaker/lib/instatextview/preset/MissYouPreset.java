package star.collagemaker.lib.instatextview.preset;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;

import star.collagemaker.lib.instatextview.style.OffsetImageDecoration;
import star.collagemaker.lib.instatextview.style.TextStyler;

/**
 * "Miss you" preset with black text and one offset image from drawables row 10.
 */
class MissYouPreset implements Preset {
    final PresetLibrary library;

    MissYouPreset(PresetLibrary library) {
        this.library = library;
    }

    @Override
    public TextStyler create() {
        TextStyler textStyler = new TextStyler(library.context, "Miss you");
        textStyler.setDecorations(
                new OffsetImageDecoration(
                        textStyler,
                        library.drawables[10][0],
                        new Rect(-35, -20, 35, 20)
                ),
                null, null, null,
                null
        );
        textStyler.setTextColor(Color.BLACK);
        // fonts position 15 is getTfList() index 19, the same typeface SunshinePreset gets through
        // position 1.
        textStyler.setTypeface((Typeface) library.fonts.get(15));
        textStyler.setEnabled(false);
        return textStyler;
    }
}
