/*
 * Tap handler for the SHINY category button. It calls showListListener, sets the shiny adapter's
 * marked position from the current selection, shows that adapter in the shared recyclerView and
 * opens the list panel.
 */
package star.collagemaker.widget;

import android.view.View;

import star.collagemaker.resource.EffectType;
import star.collagemaker.widget.adapter.ColorAdapter;

class ShinyClickListener implements View.OnClickListener {

  final BgImageListView bgImageListView;

  ShinyClickListener(BgImageListView bgImageListView) {
    this.bgImageListView = bgImageListView;
  }

  /**
   * Opens the SHINY list. Its adapter is built once, kept in shinyAdapter, and reused on later
   * taps.
   */
  @Override
  public void onClick(View v) {
    if (bgImageListView.shinyAdapter == null) {
      bgImageListView.shinyAdapter = new ColorAdapter(bgImageListView.getContext(), EffectType.SHINY);
      bgImageListView.shinyAdapter.setItemClickListener(new ShinyItemClickListener(this));
    }

    if (bgImageListView.showListListener != null) {
      bgImageListView.showListListener.onAction();
    }
    // The lookup runs only for a SHINY selection; e.g. a LEAVE selection, or none, gives -1.
    int p = bgImageListView.selectedRes != null && bgImageListView.selectedRes.getType() == EffectType.SHINY
        ? bgImageListView.resManager.indexOfItem(bgImageListView.selectedRes, EffectType.SHINY)
        : -1;
    bgImageListView.shinyAdapter.setSelectedPosition(p);
    // This swaps the shiny list into the single recyclerView that all categories share.
    bgImageListView.recyclerView.setAdapter(bgImageListView.shinyAdapter);
    bgImageListView.showListPanel();
  }
}
