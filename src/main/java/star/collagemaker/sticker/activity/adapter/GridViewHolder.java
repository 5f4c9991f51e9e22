/*
 * Holds the three image views of one grid cell, looked up on each getView call, so
 * StickerGridAdapter can set the icon, the selected mark and the delete overlay.
 */
package star.collagemaker.sticker.activity.adapter;

import android.view.View;
import android.widget.ImageView;

import star.collagemaker.lovecollagemaker.R;

class GridViewHolder {

	final StickerGridAdapter adapter;
	ImageView deleteView;
	ImageView iconView;
	ImageView selectedView;

	public GridViewHolder(StickerGridAdapter stickerGridAdapter, View view) {
		super();
		adapter = stickerGridAdapter;
		this.iconView = view.findViewById(R.id.item_icon);
		this.selectedView = view.findViewById(R.id.item_selected);
		this.deleteView = view.findViewById(R.id.item_delete);
	}
}
