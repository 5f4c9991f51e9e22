/*
 * Converts the gallery's selected position to a palette color and forwards it to whichever of the
 * owner's two listeners are set. It reads them at each event, so listeners registered later still
 * apply.
 */
package star.collagemaker.lib.sysbackground.widget.colorgallery;

import android.view.View;
import android.widget.AdapterView;

import star.collagemaker.lib.sysbackground.color.ColorPalette;

class GalleryItemSelectedListener implements AdapterView.OnItemSelectedListener {

    final ColorGalleryView owner;

    GalleryItemSelectedListener(ColorGalleryView view) {
        this.owner = view;
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {

        if (owner.colorListener != null) {
            owner.colorListener.onColorSelected(ColorPalette.getColor(position));
        }

        if (owner.chooseListener != null) {
            // The owner view is passed along as the source of the choice.
            owner.chooseListener.onColorChosen(ColorPalette.getColor(position), owner);
        }
    }

    @Override
    public void onNothingSelected(AdapterView parent) {

    }

}
