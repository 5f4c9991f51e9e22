/*
 * Applies a palette color picked in the background gallery as the text sticker's background, but
 * only from the second callback onward. When the color matches a palette entry, it shows the
 * pointer on the color gallery and hides it on the tile gallery. It then replaces the background
 * with a color drawable, reapplies the stored background alpha, records the index in the drawer
 * and the owner, and turns the toggle on.
 */
package star.collagemaker.lib.instatextview.textview;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import star.collagemaker.lib.instatextview.drawer.BackgroundDrawable;
import star.collagemaker.lib.instatextview.drawer.TextDrawer;
import star.collagemaker.lib.sysbackground.color.ColorPalette;
import star.collagemaker.lib.sysbackground.widget.listener.OnColorSelectedListener;

class BackgroundColorListener implements OnColorSelectedListener
{
	final EditColorView view;

	private int count;

	private boolean active;

	BackgroundColorListener(EditColorView view) {
		this.view = view;
		count	  = 0;
		active	  = true;
	}

	@Override
	public void  onColorSelected(int newColor) {
		// the first callback (the gallery's setup) is ignored
		if (++count >= 2) {
			// Only a color exactly equal to a palette entry is applied; any other color leaves the
			// text and owner unchanged.
			for (int i = 0; active && i < ColorPalette.colorCount; ++i) {
				if (newColor == ColorPalette.getColor(i)) {
					view.bgColorGallery.setPointerVisibility(View.VISIBLE);
					view.tileGallery.setPointerVisibility(View.INVISIBLE);

					view.textView.clearBackground();
					view.textView.setStickerContent(
							new BackgroundDrawable(view.textView.getTextDrawer(), new ColorDrawable(newColor), new Rect(-15, -10, 15, 10)),
							null, null, null, null);
					// The background was just cleared and replaced, so the owner's saved
					// background alpha is applied again to the new content.
					view.textView.setBgAlpha(view.bgAlpha);
					TextDrawer drawer = view.textView.getTextDrawer();
					if (drawer != null) {
						drawer.setTileIndex(i);
					}
					view.textView.invalidate();
					view.colorEnabled = true;
					if (!view.toggleView.isSelected()) {
						view.toggleView.setSelected(true);
					}
					// The palette index is stored alongside the colorEnabled flag and the selected
					// button state.
					view.selectedIndex = i;
					break;
				}
			}
			if (!active) {
				active = true;
			}
		}
	}
}
