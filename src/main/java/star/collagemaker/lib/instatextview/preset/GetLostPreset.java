package star.collagemaker.lib.instatextview.preset;

import android.graphics.RectF;
import android.graphics.Typeface;

import star.collagemaker.lib.instatextview.style.AlignPosition;
import star.collagemaker.lib.instatextview.style.LowerImageDecoration;
import star.collagemaker.lib.instatextview.style.TextStyler;

/**
 * "GET LOST" preset with only a lower image, from drawables row 20, aligned right-bottom.
 */
class GetLostPreset implements Preset {
    final PresetLibrary library;

    GetLostPreset(PresetLibrary library) {
        this.library = library;
    }

    @Override
    public TextStyler create() {
        TextStyler textStyler = new TextStyler(library.context, "GET LOST");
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
        // fonts position 2 resolves to getTfList() index 24.
        textStyler.setTypeface((Typeface) library.fonts.get(2));
        textStyler.setEnabled(false);
        return textStyler;
    }
}
