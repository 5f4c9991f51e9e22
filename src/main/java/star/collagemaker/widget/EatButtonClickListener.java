/*
 * Opens the EAT list. The click creates the EAT adapter once and notifies showListListener. It
 * then picks the row to highlight from selectedRes, installs the adapter in the shared
 * recyclerView and shows the list panel.
 */
package star.collagemaker.widget;

import android.view.View;

import star.collagemaker.resource.EffectType;
import star.collagemaker.widget.adapter.ColorAdapter;

/**
 * Shows the EAT items in the shared recyclerView through eatAdapter.
 */
class EatButtonClickListener implements View.OnClickListener {
    final BgImageListView owner;

    EatButtonClickListener(BgImageListView imageListView) {
        this.owner = imageListView;
    }

    @Override
    public void onClick(View view) {
        // The adapter is built lazily and kept on the view, so its click listener is attached only
        // once.
        if (owner.eatAdapter == null) {
            owner.eatAdapter = new ColorAdapter(owner.getContext(), EffectType.EAT);
            owner.eatAdapter.setItemClickListener(new EatItemClickListener(this));
        }
        if (owner.showListListener != null) {
            owner.showListListener.onAction();
        }
        // The index is -1, meaning no highlight, unless the current selection is an EAT item. In
        // that case the manager gives its index within the EAT items.
        int index = -1;
        if (owner.selectedRes != null && owner.selectedRes.getType() == EffectType.EAT) {
            index = owner.resManager.indexOfItem(owner.selectedRes, EffectType.EAT);
        }
        // The selection is set before the adapter is attached, so the first binding already marks
        // the right row.
        owner.eatAdapter.setSelectedPosition(index);
        owner.recyclerView.setAdapter(owner.eatAdapter);
        owner.showListPanel();
    }

}
