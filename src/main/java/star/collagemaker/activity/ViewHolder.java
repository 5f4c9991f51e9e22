/*
 * Caches one grid cell's title and image views, so ImageGridAdapter avoids repeated view lookups.
 */
package star.collagemaker.activity;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {

	final ImageGridAdapter adapter;

	ViewHolder(ImageGridAdapter adapter) {
		this.adapter = adapter;
	}

	TextView titleView;
	ImageView imageView;
}
