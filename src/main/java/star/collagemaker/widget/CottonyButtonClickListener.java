/*
 * Opens the COTTONY list. The click builds the adapter on first use and notifies showListListener.
 * It then works out which row to highlight from the view's current selectedRes, puts the adapter
 * into the shared recyclerView and shows the list panel.
 */
package star.collagemaker.widget;

import android.view.View;

import star.collagemaker.resource.EffectType;
import star.collagemaker.widget.adapter.ColorAdapter;

/**
 * Shows the COTTONY items in the shared recyclerView through cottonyAdapter.
 */
class CottonyButtonClickListener implements View.OnClickListener {
    final BgImageListView owner;

    CottonyButtonClickListener(BgImageListView imageListView) {
        this.owner = imageListView;
    }

    @Override
    public void onClick(View view) {
        // The adapter is created once and then reused, so later clicks keep the same instance and
        // its click listener.
        if (owner.cottonyAdapter == null) {
            owner.cottonyAdapter = new ColorAdapter(owner.getContext(), EffectType.COTTONY);
            owner.cottonyAdapter.setItemClickListener(new CottonyItemClickListener(this));
        }
        if (owner.showListListener != null) {
            owner.showListListener.onAction();
        }
        // The index stays -1, meaning no highlighted row, when nothing is selected or the
        // selection belongs to another type.
        int index = -1;
        if (owner.selectedRes != null && owner.selectedRes.getType() == EffectType.COTTONY) {
            index = owner.resManager.indexOfItem(owner.selectedRes, EffectType.COTTONY);
        }
        // The selection must be set before setAdapter, because binding reads selectedPosition to
        // decide which mask to show.
        owner.cottonyAdapter.setSelectedPosition(index);
        owner.recyclerView.setAdapter(owner.cottonyAdapter);
        owner.showListPanel();
    }

}
