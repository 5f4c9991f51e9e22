package star.collagemaker.lib.instatextview.textview;

import star.collagemaker.lib.instatextview.texture.TextureRes;

/**
 * Receives the selected texture and its adapter position.
 */
public interface  OnChangedListener {
	void onItemChanged(TextureRes newItem, int newIndex);
}
