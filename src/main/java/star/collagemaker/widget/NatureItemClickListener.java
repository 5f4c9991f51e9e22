/*
 * Item tap handler for the nature list. It fetches the NATURE item at the tapped position from the
 * BackgroundManager singleton, keeps it as selectedRes and gives it to bgItemListener.
 */
package star.collagemaker.widget;

import android.view.View;
import android.widget.AdapterView;

import star.collagemaker.resource.EffectType;
import star.collagemaker.background.BackgroundManager;
import star.collagemaker.bitmapsource.BaseBitmapSource;
import star.collagemaker.lib.resource.Item;

class NatureItemClickListener implements AdapterView.OnItemClickListener {

  final NatureClickListener natureClickListener;

  NatureItemClickListener(NatureClickListener natureClickListener) {
    this.natureClickListener = natureClickListener;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The position is used directly as an index into the NATURE items, so the adapter must list
    // them in the manager's order.
    Item item =
        BackgroundManager.getInstance(natureClickListener.bgImageListView.getContext()).getItemAt(position,
            EffectType.NATURE);

    // With no listener, the tap does nothing and selectedRes keeps its prior value.
    if (natureClickListener.bgImageListView.bgItemListener != null) {
      BaseBitmapSource resource = (BaseBitmapSource) item;
      natureClickListener.bgImageListView.selectedRes = resource;
      natureClickListener.bgImageListView.bgItemListener.onBgItemSelected(resource);
    }
  }
}
