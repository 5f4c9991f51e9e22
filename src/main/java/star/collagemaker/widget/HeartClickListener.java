/*
 * Tap handler for the HEART category button. It calls showListListener, sets the heart adapter's
 * marked position from the current selection, installs that adapter in the shared recyclerView and
 * shows the list panel.
 */
package star.collagemaker.widget;

import android.view.View;

import star.collagemaker.resource.EffectType;
import star.collagemaker.widget.adapter.ColorAdapter;

class HeartClickListener implements View.OnClickListener {

  final BgImageListView bgImageListView;

  HeartClickListener(BgImageListView bgImageListView) {
    this.bgImageListView = bgImageListView;
  }

  /**
   * Opens the HEART list. Its adapter is built once, kept in heartAdapter, and reused on later
   * taps.
   */
  @Override
  public void onClick(View v) {
    if (bgImageListView.heartAdapter == null) {
      bgImageListView.heartAdapter = new ColorAdapter(bgImageListView.getContext(), EffectType.HEART);
      bgImageListView.heartAdapter.setItemClickListener(new HeartItemClickListener(this));
    }

    if (bgImageListView.showListListener != null) {
      bgImageListView.showListListener.onAction();
    }
    // The index is computed only for a HEART selection; e.g. a FLOWER selection, or none at all,
    // gives -1.
    int p = bgImageListView.selectedRes != null && bgImageListView.selectedRes.getType() == EffectType.HEART
        ? bgImageListView.resManager.indexOfItem(bgImageListView.selectedRes, EffectType.HEART)
        : -1;
    bgImageListView.heartAdapter.setSelectedPosition(p);
    // Only one recyclerView serves every category, so this replaces the list it showed before.
    bgImageListView.recyclerView.setAdapter(bgImageListView.heartAdapter);
    bgImageListView.showListPanel();
  }
}
