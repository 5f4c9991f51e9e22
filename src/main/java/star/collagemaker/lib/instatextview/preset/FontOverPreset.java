package star.collagemaker.lib.instatextview.preset;

import android.graphics.Rect;
import android.graphics.Typeface;

import star.collagemaker.lib.instatextview.style.OffsetImageDecoration;
import star.collagemaker.lib.instatextview.style.TextStyler;

/**
 * "FONT OVER" preset with one offset image from drawables row 13.
 */
class FontOverPreset implements Preset {
    final PresetLibrary library;

    FontOverPreset(PresetLibrary library) {
        this.library = library;
    }

    @Override
    public TextStyler create() {
        TextStyler textStyler = new TextStyler(library.context, "FONT OVER");
        textStyler.setDecorations(
                new OffsetImageDecoration(
                        textStyler,
                        library.drawables[13][0],
                        new Rect(-25, -20, 10, 20)
                ),
                null, null, null,
                null
        );
        // fonts position 18 is getTfList() index 4, the same typeface FontOverRightBottomPreset
        // uses.
        textStyler.setTypeface((Typeface) library.fonts.get(18));
        textStyler.setEnabled(false);
        return textStyler;
    }
}
