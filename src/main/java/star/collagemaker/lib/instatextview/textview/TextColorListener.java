/*
 * Applies a palette color picked in the text color gallery to the edited text. It shows the
 * pointer on that gallery and hides it on the shader gallery, reapplies the stored alpha, and
 * saves the palette index as the drawer's shader index.
 */
package star.collagemaker.lib.instatextview.textview;

import android.view.View;

import star.collagemaker.lib.instatextview.drawer.TextDrawer;
import star.collagemaker.lib.sysbackground.color.ColorPalette;
import star.collagemaker.lib.sysbackground.widget.listener.OnColorSelectedListener;

class TextColorListener implements OnColorSelectedListener {
	final EditColorView view;

	TextColorListener(EditColorView view) {
		this.view = view;
		enabled = true;
	}

	private boolean enabled; 
	
	@Override
	public void onColorSelected(int newColor) {
		for (int i = 0; enabled && i < ColorPalette.colorCount; ++i) {
			if (newColor == ColorPalette.getColor(i)) {
				view.colorGallery.setPointerVisibility(View.VISIBLE);
				view.shaderGallery.setPointerVisibility(View.INVISIBLE);
				view.textView.setTextColor(newColor);
				// The owner's textAlpha is reapplied after the color is set, so the text keeps the
				// opacity chosen on the alpha seek bar.
				view.textView.setTextAlpha(view.textAlpha);
				
				TextDrawer drawer = view.textView.getTextDrawer();
				if (drawer != null) {
					drawer.setShaderIndex(i);
				}
				break;
			}
		}
		if (!enabled) {
			enabled = true;
		}
	}
	
}
