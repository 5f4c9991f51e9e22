/*
 * Callback for a gallery selection that receives the selected provider and its position.
 */
package star.collagemaker.lib.instatextview.textview;

import star.collagemaker.lib.resource.BackgroundProvider;

public interface  OnChangedListener {
	void onItemChanged(BackgroundProvider newItem, int newIndex);
}
