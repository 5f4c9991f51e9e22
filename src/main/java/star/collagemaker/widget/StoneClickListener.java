package star.collagemaker.widget;

import android.view.View;

import star.collagemaker.resource.EffectType;
import star.collagemaker.widget.adapter.ColorAdapter;

/**
 * Shows the STONE items in the shared recyclerView.
 */
class StoneClickListener implements View.OnClickListener {
    final BgImageListView owner;

    StoneClickListener(BgImageListView imageListView) {
        this.owner = imageListView;
    }

    @Override
    public void onClick(View view) {
        // The adapter is built once and reused on later clicks.
        if (owner.stoneAdapter == null) {
            owner.stoneAdapter = new ColorAdapter(owner.getContext(), EffectType.STONE);
            owner.stoneAdapter.setItemClickListener(new StoneItemClickListener(this));
        }
        if (owner.showListListener != null) {
            owner.showListListener.onAction();
        }
        // -1 highlights nothing when the current selection is null or not a STONE item.
        int index = -1;
        if (owner.selectedRes != null && owner.selectedRes.getType() == EffectType.STONE) {
            index = owner.resManager.indexOfItem(owner.selectedRes, EffectType.STONE);
        }
        // Set before the adapter is attached, because setSelectedPosition refreshes no row.
        owner.stoneAdapter.setSelectedPosition(index);
        owner.recyclerView.setAdapter(owner.stoneAdapter);
        owner.showListPanel();
    }
}
