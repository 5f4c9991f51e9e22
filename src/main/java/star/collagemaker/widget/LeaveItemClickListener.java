/*
 * Item tap handler for the leave list. It takes the LEAVE item at the tapped position from the
 * BackgroundManager singleton, records it as selectedRes and forwards it to bgItemListener.
 */
package star.collagemaker.widget;

import android.view.View;
import android.widget.AdapterView;

import star.collagemaker.resource.EffectType;
import star.collagemaker.background.BackgroundManager;
import star.collagemaker.bitmapsource.BaseBitmapSource;
import star.collagemaker.lib.resource.Item;

class LeaveItemClickListener implements AdapterView.OnItemClickListener {

  final LeaveClickListener leaveClickListener;

  LeaveItemClickListener(LeaveClickListener leaveClickListener) {
    this.leaveClickListener = leaveClickListener;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The tapped position is treated as an index into the LEAVE items, so the adapter must order
    // them the same way.
    Item item =
        BackgroundManager.getInstance(leaveClickListener.bgImageListView.getContext()).getItemAt(position,
            EffectType.LEAVE);

    // When no listener is registered, the tap is ignored and selectedRes is not updated.
    if (leaveClickListener.bgImageListView.bgItemListener != null) {
      BaseBitmapSource resource = (BaseBitmapSource) item;
      leaveClickListener.bgImageListView.selectedRes = resource;
      leaveClickListener.bgImageListView.bgItemListener.onBgItemSelected(resource);
    }
  }
}
