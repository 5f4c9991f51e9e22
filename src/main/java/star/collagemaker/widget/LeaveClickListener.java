/*
 * Tap handler for the LEAVE category button. It notifies showListListener, marks the saved
 * selection in the leave adapter, attaches that adapter to the shared recyclerView and shows the
 * list panel.
 */
package star.collagemaker.widget;

import android.view.View;

import star.collagemaker.resource.EffectType;
import star.collagemaker.widget.adapter.ColorAdapter;

class LeaveClickListener implements View.OnClickListener {

  final BgImageListView bgImageListView;

  LeaveClickListener(BgImageListView bgImageListView) {
    this.bgImageListView = bgImageListView;
  }

  /**
   * Opens the LEAVE list. Its adapter is built once, kept in leaveAdapter, and reused on later taps.
   */
  @Override
  public void onClick(View v) {
    if (bgImageListView.leaveAdapter == null) {
      bgImageListView.leaveAdapter = new ColorAdapter(bgImageListView.getContext(), EffectType.LEAVE);
      bgImageListView.leaveAdapter.setItemClickListener(new LeaveItemClickListener(this));
    }

    if (bgImageListView.showListListener != null) {
      bgImageListView.showListListener.onAction();
    }
    // Only a LEAVE selection is looked up; no selection, or one of another type such as NATURE,
    // gives -1.
    int p = bgImageListView.selectedRes != null && bgImageListView.selectedRes.getType() == EffectType.LEAVE
        ? bgImageListView.resManager.indexOfItem(bgImageListView.selectedRes, EffectType.LEAVE)
        : -1;
    bgImageListView.leaveAdapter.setSelectedPosition(p);
    // The shared recyclerView now shows the leave list in place of any earlier category.
    bgImageListView.recyclerView.setAdapter(bgImageListView.leaveAdapter);
    bgImageListView.showListPanel();
  }
}
