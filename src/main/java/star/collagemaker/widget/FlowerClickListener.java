/*
 * Tap handler for the FLOWER category button. It notifies showListListener, marks the saved
 * selection in the flower adapter, puts that adapter into the shared recyclerView and shows the
 * list panel.
 */
package star.collagemaker.widget;

import android.view.View;

import star.collagemaker.resource.EffectType;
import star.collagemaker.widget.adapter.ColorAdapter;

class FlowerClickListener implements View.OnClickListener {

  final BgImageListView bgImageListView;

  FlowerClickListener(BgImageListView bgImageListView) {
    this.bgImageListView = bgImageListView;
  }

  /**
   * Opens the FLOWER list. Its adapter is built on the first tap, kept in flowerAdapter, and
   * reused on later taps.
   */
  @Override
  public void onClick(View v) {
    if (bgImageListView.flowerAdapter == null) {
      bgImageListView.flowerAdapter = new ColorAdapter(bgImageListView.getContext(), EffectType.FLOWER);
      bgImageListView.flowerAdapter.setItemClickListener(new FlowerItemClickListener(this));
    }

    if (bgImageListView.showListListener != null) {
      bgImageListView.showListListener.onAction();
    }
    // A row is marked only when the stored selection is a FLOWER item; a HEART selection, or no
    // selection, gives -1.
    int p = bgImageListView.selectedRes != null && bgImageListView.selectedRes.getType() == EffectType.FLOWER
        ? bgImageListView.resManager.indexOfItem(bgImageListView.selectedRes, EffectType.FLOWER)
        : -1;
    bgImageListView.flowerAdapter.setSelectedPosition(p);
    // Setting this adapter on the one shared recyclerView replaces whatever category list it
    // showed before.
    bgImageListView.recyclerView.setAdapter(bgImageListView.flowerAdapter);
    bgImageListView.showListPanel();
  }
}
