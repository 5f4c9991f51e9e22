/*
 * Opens the WALL list. The click builds the WALL adapter on first use and notifies
 * showListListener. It then sets the highlighted row from selectedRes, puts the adapter into the
 * shared recyclerView and shows the list panel.
 */
package star.collagemaker.widget;

import android.view.View;

import star.collagemaker.resource.EffectType;
import star.collagemaker.widget.adapter.ColorAdapter;

class WallButtonClickListener implements View.OnClickListener {
    final BgImageListView owner;

    WallButtonClickListener(BgImageListView imageListView) {
        this.owner = imageListView;
    }

    @Override
    public void onClick(View view) {
        // Lazy creation keeps a single WALL adapter with one WallItemClickListener for the life of
        // the view.
        if (owner.wallAdapter == null) {
            owner.wallAdapter = new ColorAdapter(owner.getContext(), EffectType.WALL);
            owner.wallAdapter.setItemClickListener(new WallItemClickListener(this));
        }
        if (owner.showListListener != null) {
            owner.showListListener.onAction();
        }
        // The index is -1, meaning no mask, unless selectedRes is a WALL item. In that case
        // resManager gives its index among the WALL items.
        int index = -1;
        if (owner.selectedRes != null && owner.selectedRes.getType() == EffectType.WALL) {
            index = owner.resManager.indexOfItem(owner.selectedRes, EffectType.WALL);
        }
        owner.wallAdapter.setSelectedPosition(index);
        owner.recyclerView.setAdapter(owner.wallAdapter);
        owner.showListPanel();
    }


}
