/*
 * Holds a menu row's icon and selection mark, looked up once when MenuAdapter.createHolder
 * inflates the row, so bindItem only sets images and visibility.
 */
package star.collagemaker.sticker.activity.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import star.collagemaker.lovecollagemaker.R;

class MenuViewHolder extends RecyclerView.ViewHolder {

    final MenuAdapter adapter;
    ImageView iconView;
    ImageView selectedView;

    public MenuViewHolder(MenuAdapter menuAdapter, View view) {
        super(view);
        adapter = menuAdapter;
        this.iconView = view.findViewById(R.id.menu_item);
        this.selectedView = view.findViewById(R.id.menu_item_selected);
    }
}
