/*
 * Forwards each gallery selection to the owner's change listener as the provider at that position
 * plus its index. It skips the call when no listener is set or the position is past the data
 * source count.
 */
package star.collagemaker.lib.instatextview.textview;

import android.view.View;
import android.widget.AdapterView;

import star.collagemaker.lib.resource.BackgroundProvider;

class GalleryItemSelectedListener implements AdapterView.OnItemSelectedListener
{
	final TextureGalleryView owner;

	GalleryItemSelectedListener(TextureGalleryView owner) {
		this.owner = owner;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		if (owner.changedListener != null && position < owner.adapter.dataSource.getCount()) {
			owner.changedListener.onItemChanged((BackgroundProvider) owner.adapter.dataSource.getItem(position), position);
		}
	}
	
	@Override
	public void onNothingSelected(AdapterView<?> parent) { }
}
