/*
 * Toggles the text view's background on or off, with EditColorView.colorEnabled deciding which
 * branch runs. Turning it off clears the background and sets the tile index to -1. Turning it on
 * rebuilds the background from selectedIndex, as either a plain palette color or a repeating
 * texture bitmap. It then applies the stored bgAlpha and marks the toggle selected.
 */
package star.collagemaker.lib.instatextview.textview;

import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import star.collagemaker.lib.instatextview.drawer.BackgroundDrawable;
import star.collagemaker.lib.instatextview.texture.manager.ThumbnailTextureManager;
import star.collagemaker.lib.resource.BackgroundProvider;
import star.collagemaker.lib.sysbackground.color.ColorPalette;

class ColorToggleListener implements View.OnClickListener {
    final EditColorView editColorView;

    ColorToggleListener(EditColorView editColorView) {
        this.editColorView = editColorView;
    }

    @Override
    public void onClick(View v) {
        if (this.editColorView.colorEnabled) {
            this.editColorView.toggleView.setSelected(false);
            this.editColorView.textView.clearBackground();
            this.editColorView.textView.invalidate();
            this.editColorView.colorEnabled = false;
            // Tile index -1 records that no tile background is active.
            this.editColorView.textView.getTextDrawer().setTileIndex(-1);
            return;
        }
        this.editColorView.textView.clearBackground();
        // selectedIndex covers palette colors first and then textures. For example, with
        // colorCount 20, index 5 is palette color 5 and index 23 is texture item 3.
        if (this.editColorView.selectedIndex < ColorPalette.colorCount) {
            this.editColorView.textView.setStickerContent(new BackgroundDrawable(this.editColorView.textView.getTextDrawer(), new ColorDrawable(ColorPalette.getColor(this.editColorView.selectedIndex)), new Rect(-15, -10, 15, 10)), null, null, null, null);
        } else {
            // The palette size is subtracted to turn the combined index into the texture manager's
            // own position.
            BackgroundProvider item = (BackgroundProvider) ThumbnailTextureManager.getInstance(this.editColorView.getContext()).getItem(this.editColorView.selectedIndex - ColorPalette.colorCount);
            // The tile index keeps the combined value, not the texture's own position.
            this.editColorView.textView.getTextDrawer().setTileIndex(this.editColorView.selectedIndex);
            BitmapDrawable drawable = new BitmapDrawable(this.editColorView.getResources(), item.getBitmap());
            drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            this.editColorView.textView.setStickerContent(new BackgroundDrawable(this.editColorView.textView.getTextDrawer(), drawable, new Rect(-15, -10, 15, 10)), null, null, null, null);
        }
        // Alpha is reapplied because the drawable was just rebuilt; bgAlpha holds the last seek
        // bar value.
        this.editColorView.textView.setBgAlpha(this.editColorView.bgAlpha);
        this.editColorView.textView.invalidate();
        this.editColorView.toggleView.setSelected(true);
        this.editColorView.colorEnabled = true;
        // bgColorGallery's pointer is shown only when getShaderIndex() returns -1.
        if (this.editColorView.textView.getTextDrawer().getShaderIndex() == -1) {
            this.editColorView.bgColorGallery.setPointerVisibility(View.VISIBLE);
        }
    }
}
