/*
 * Applies a picked texture bitmap as the text's fill shader and moves the pointer from the color
 * gallery to the shader gallery.
 */
package star.collagemaker.lib.instatextview.textview;

import android.view.View;

import star.collagemaker.lib.instatextview.drawer.TextDrawer;
import star.collagemaker.lib.resource.BackgroundProvider;
import star.collagemaker.lib.sysbackground.color.ColorPalette;

class ShaderSelectListener implements OnChangedListener {
    final EditColorView editColorView;
    int clickCount = 0;

    ShaderSelectListener(EditColorView editColorView) {
        this.editColorView = editColorView;
    }

    @Override
    public void onItemChanged(BackgroundProvider item, int index) {
        // While fillIsColor is set, the first callback (the gallery's setup) is skipped.
        if (!this.editColorView.fillIsColor || this.clickCount >= 1) {
            this.editColorView.shaderGallery.setPointerVisibility(View.VISIBLE);
            this.editColorView.colorGallery.setPointerVisibility(View.INVISIBLE);
            this.editColorView.textView.setShaderBitmap(item.getBitmap());
            TextDrawer drawer = this.editColorView.textView.getTextDrawer();
            if (drawer != null) {
                // The shader index is offset past the palette, so with colorCount 20, texture 3 is
                // stored as 23.
                drawer.setShaderIndex(ColorPalette.colorCount + index);
                return;
            }
            return;
        }
        // Reached at most once while fillIsColor is set; after that clickCount stays at 1 and
        // every callback applies.
        this.clickCount++;
    }
}
