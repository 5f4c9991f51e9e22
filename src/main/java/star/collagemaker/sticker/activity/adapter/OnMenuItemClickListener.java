/*
 * Callback through which MenuAdapter rows report a tapped view and its position.
 */
package star.collagemaker.sticker.activity.adapter;

import android.view.View;

public interface OnMenuItemClickListener {

	void onItemSelected(View view, int position);
}
