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
   * Opens the NATURE list. Its adapter is built once, kept in cottonyAdapter, and reused on later
   * taps.
   */
  @Override
  public void onClick(View v) {
    if (bgImageListView.cottonyAdapter == null) {
      bgImageListView.cottonyAdapter = new ColorAdapter(bgImageListView.getContext(), EffectType.NATURE);
      bgImageListView.cottonyAdapter.setItemClickListener(new NatureItemClickListener(this));
    }

    // The show listener is optional and runs before the list is swapped in.
    if (bgImageListView.showListListener != null) {
      bgImageListView.showListListener.onAction();
    }
    // Only a current choice from NATURE is highlighted. A choice from any other category gives -1.
    int p = bgImageListView.selectedRes != null && bgImageListView.selectedRes.getType() == EffectType.NATURE
        ? bgImageListView.resManager.indexOfItem(bgImageListView.selectedRes, EffectType.NATURE)
        : -1;
    bgImageListView.cottonyAdapter.setSelectedPosition(p);
    bgImageListView.recyclerView.setAdapter(bgImageListView.cottonyAdapter);
    bgImageListView.showListPanel();
  }
}
