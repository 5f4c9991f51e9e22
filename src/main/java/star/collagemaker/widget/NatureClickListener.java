/*
 * Tap handler for the NATURE category button. It triggers showListListener, sets the nature
 * adapter's marked position from the saved selection, puts that adapter into the shared
 * recyclerView and shows the list panel.
 */
package star.collagemaker.widget;

import android.view.View;

import star.collagemaker.resource.EffectType;
import star.collagemaker.widget.adapter.ColorAdapter;

class NatureClickListener implements View.OnClickListener {

  final BgImageListView bgImageListView;

  NatureClickListener(BgImageListView bgImageListView) {
    this.bgImageListView = bgImageListView;
  }

  /**
   * Opens the NATURE list. Its adapter is built once, kept in natureAdapter, and reused on later
   * taps.
   */
  @Override
  public void onClick(View v) {
    if (bgImageListView.natureAdapter == null) {
      bgImageListView.natureAdapter = new ColorAdapter(bgImageListView.getContext(), EffectType.NATURE);
      bgImageListView.natureAdapter.setItemClickListener(new NatureItemClickListener(this));
    }

    if (bgImageListView.showListListener != null) {
      bgImageListView.showListListener.onAction();
    }
    // A real index is looked up only for a NATURE selection; a null selection or another category
    // yields -1.
    int p = bgImageListView.selectedRes != null && bgImageListView.selectedRes.getType() == EffectType.NATURE
        ? bgImageListView.resManager.indexOfItem(bgImageListView.selectedRes, EffectType.NATURE)
        : -1;
    bgImageListView.natureAdapter.setSelectedPosition(p);
    // Because the recyclerView is shared, this replaces the category list shown before.
    bgImageListView.recyclerView.setAdapter(bgImageListView.natureAdapter);
    bgImageListView.showListPanel();
  }
}
