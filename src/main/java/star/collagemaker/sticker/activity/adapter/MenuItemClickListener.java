/*
 * Per-row click handler built in MenuAdapter.bindItem. It first tells the adapter's listener which
 * position was tapped, then moves the adapter's highlight to that position.
 */
package star.collagemaker.sticker.activity.adapter;

import android.view.View;

class MenuItemClickListener implements View.OnClickListener {

	final MenuAdapter adapter;
	private final MenuViewHolder holder;
	private final int position;

	MenuItemClickListener(MenuAdapter menuAdapter, MenuViewHolder holder, int position) {
		super();
		adapter = menuAdapter;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		if(adapter.listener != null) {
			adapter.listener.onItemSelected(holder.itemView, position);
		}

		adapter.setSelectedIndex(position);
	}
}
