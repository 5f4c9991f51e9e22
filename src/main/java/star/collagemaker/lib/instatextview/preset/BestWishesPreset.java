/*
 * Builds the "Best wishes" style as a new TextDrawer with no decorations, a fixed color,
 * right-bottom alignment and font slot 5, with editing turned off.
 */
package star.collagemaker.lib.instatextview.preset;

import android.graphics.Color;
import android.graphics.Typeface;

import star.collagemaker.lib.instatextview.style.AlignPosition;
import star.collagemaker.lib.instatextview.drawer.TextDrawer;

class BestWishesPreset implements Preset {
    final PresetLibrary library;

    BestWishesPreset(PresetLibrary library) {
        this.library = library;
    }

    @Override
    public TextDrawer create() {
        TextDrawer textStyler = new TextDrawer(library.context, "Best wishes");
        textStyler.setTextColor(Color.rgb(214, 159, 71));
        textStyler.setAlignPosition(AlignPosition.RIGHT_BOTTOM);
        // Slot 5 of the library's fonts holds entry 3 of InstaTextView's typeface list, as
        // loadFonts fills it.
        textStyler.setTypeface((Typeface) library.fonts.get(5));
        textStyler.setEditable(false);
        return textStyler;
    }
}
