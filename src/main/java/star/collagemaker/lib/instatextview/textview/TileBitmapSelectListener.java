/*
 * Handles a pick in the tile gallery. It stores the combined index in selectedIndex, swaps the
 * gallery pointers, and rebuilds the text background as a repeating texture at the stored bgAlpha.
 * It also turns the background on by setting colorEnabled and selecting the toggle, as
 * ColorToggleListener does when enabling. While bgIsColor is set, the first callback is only
 * counted.
 */
package star.collagemaker.lib.instatextview.textview;

import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import star.collagemaker.lib.instatextview.drawer.BackgroundDrawable;
import star.collagemaker.lib.resource.BackgroundProvider;
import star.collagemaker.lib.sysbackground.color.ColorPalette;

class TileBitmapSelectListener implements OnChangedListener {
    final EditColorView editColorView;
    int clickCount = 0;

    TileBitmapSelectListener(EditColorView editColorView) {
        this.editColorView = editColorView;
    }

    @Override
    public void onItemChanged(BackgroundProvider item, int index) {
        // While bgIsColor is set, the first callback (the gallery's setup) is skipped.
        if (!this.editColorView.bgIsColor || this.clickCount >= 1) {
            // Texture indices follow the palette colors, so colorCount 20 and index 2 give 22,
            // which ColorToggleListener maps back to texture item 2.
            this.editColorView.selectedIndex = ColorPalette.colorCount + index;
            this.editColorView.tileGallery.setPointerVisibility(View.VISIBLE);
            this.editColorView.bgColorGallery.setPointerVisibility(View.INVISIBLE);
            this.editColorView.textView.clearBackground();
            BitmapDrawable drawable = new BitmapDrawable(this.editColorView.getResources(), item.getBitmap());
            drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            this.editColorView.textView.setStickerContent(new BackgroundDrawable(this.editColorView.textView.getTextDrawer(), drawable, new Rect(-15, -10, 15, 10)), null, null, null, null);
            this.editColorView.textView.setBgAlpha(this.editColorView.bgAlpha);
            this.editColorView.textView.invalidate();
            // Stores the same combined value as selectedIndex, after the new drawable is in place.
            this.editColorView.textView.getTextDrawer().setTileIndex(this.editColorView.selectedIndex);
            this.editColorView.colorEnabled = true;
            // The toggle is selected only if it is not already; both paths return without touching
            // clickCount.
            if (!this.editColorView.toggleView.isSelected()) {
                this.editColorView.toggleView.setSelected(true);
                return;
            }
            return;
        }
        this.clickCount++;
    }
}
