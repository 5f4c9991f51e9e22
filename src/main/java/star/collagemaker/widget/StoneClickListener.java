/*
 * Category button for STONE backgrounds in BgImageListView.
 */
package star.collagemaker.widget;

import android.view.View;

import star.collagemaker.resource.EffectType;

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
        // A new item listener is made on each click, but only the one from the first opening
        // reaches the adapter.
        owner.showList(EffectType.STONE, new StoneItemClickListener(this));
    }
}
