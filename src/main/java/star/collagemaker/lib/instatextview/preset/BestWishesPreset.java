package star.collagemaker.lib.instatextview.preset;

import android.graphics.Color;
import android.graphics.Typeface;

import star.collagemaker.lib.instatextview.style.AlignPosition;
import star.collagemaker.lib.instatextview.style.TextStyler;

/**
 * Text-only "Best wishes" preset, aligned right-bottom.
 */
class BestWishesPreset implements Preset {
    final PresetLibrary library;

    BestWishesPreset(PresetLibrary library) {
        this.library = library;
    }

    @Override
    public TextStyler create() {
        TextStyler textStyler = new TextStyler(library.context, "Best wishes");
        textStyler.setTextColor(Color.rgb(214, 159, 71));
        textStyler.setAlignPosition(AlignPosition.RIGHT_BOTTOM);
        // fonts position 5 resolves to getTfList() index 3.
        textStyler.setTypeface((Typeface) library.fonts.get(5));
        textStyler.setEnabled(false);
        return textStyler;
    }
}
