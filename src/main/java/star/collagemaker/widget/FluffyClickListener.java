/*
 * Tap handler for the FLUFFY category button. It fires showListListener, sets the fluffy adapter's
 * marked position from the saved selection, shows that adapter in the shared recyclerView and
 * opens the list panel.
 */
package star.collagemaker.widget;

import android.view.View;

import star.collagemaker.resource.EffectType;
import star.collagemaker.widget.adapter.ColorAdapter;

class FluffyClickListener implements View.OnClickListener {

  final BgImageListView bgImageListView;

  FluffyClickListener(BgImageListView bgImageListView) {
    this.bgImageListView = bgImageListView;
  }

  /**
   * Opens the FLUFFY list. Its adapter is built once, kept in fluffyAdapter, and reused on later
   * taps.
   */
  @Override
  public void onClick(View v) {
    if (bgImageListView.fluffyAdapter == null) {
      bgImageListView.fluffyAdapter = new ColorAdapter(bgImageListView.getContext(), EffectType.FLUFFY);
      bgImageListView.fluffyAdapter.setItemClickListener(new FluffyItemClickListener(this));
    }

    if (bgImageListView.showListListener != null) {
      bgImageListView.showListListener.onAction();
    }
    // The selection is looked up only if it is a FLUFFY item; a null selection or one from another
    // category yields -1.
    int p = bgImageListView.selectedRes != null && bgImageListView.selectedRes.getType() == EffectType.FLUFFY
        ? bgImageListView.resManager.indexOfItem(bgImageListView.selectedRes, EffectType.FLUFFY)
        : -1;
    bgImageListView.fluffyAdapter.setSelectedPosition(p);
    // The recyclerView is shared by all categories, so this swaps out the previously shown list.
    bgImageListView.recyclerView.setAdapter(bgImageListView.fluffyAdapter);
    bgImageListView.showListPanel();
  }
}
