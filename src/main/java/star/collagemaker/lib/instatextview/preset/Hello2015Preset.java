package star.collagemaker.lib.instatextview.preset;

import android.graphics.Rect;
import android.graphics.Typeface;

import star.collagemaker.lib.instatextview.style.OffsetImageDecoration;
import star.collagemaker.lib.instatextview.style.TextStyler;

/**
 * "HELLO 2015" preset with one offset image from drawables row 9.
 */
class Hello2015Preset implements Preset {
    final PresetLibrary library;

    Hello2015Preset(PresetLibrary library) {
        this.library = library;
    }

    @Override
    public TextStyler create() {
        TextStyler textStyler = new TextStyler(library.context, "HELLO 2015");
        textStyler.setDecorations(
                new OffsetImageDecoration(
                        textStyler,
                        library.drawables[9][0],
                        new Rect(-35, -20, 35, 20)
                ),
                null, null, null,
                null
        );
        // fonts position 14 resolves to getTfList() index 6.
        textStyler.setTypeface((Typeface) library.fonts.get(14));
        textStyler.setEnabled(false);
        return textStyler;
    }
}
