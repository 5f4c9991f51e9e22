/*
 * Item tap handler for the flower list. It fetches the FLOWER item at the tapped position from the
 * BackgroundManager singleton, records it as selectedRes and hands it to bgItemListener.
 */
package star.collagemaker.widget;

import android.view.View;
import android.widget.AdapterView;

import star.collagemaker.resource.EffectType;
import star.collagemaker.background.BackgroundManager;
import star.collagemaker.bitmapsource.BaseBitmapSource;
import star.collagemaker.lib.resource.Item;

class FlowerItemClickListener implements AdapterView.OnItemClickListener {

  final FlowerClickListener flowerClickListener;

  FlowerItemClickListener(FlowerClickListener flowerClickListener) {
    this.flowerClickListener = flowerClickListener;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The position is used as an index into the FLOWER items, so the adapter's order must match
    // the manager's.
    Item item =
        BackgroundManager.getInstance(flowerClickListener.bgImageListView.getContext()).getItemAt(position,
            EffectType.FLOWER);

    // With no listener set, the tap is dropped and selectedRes keeps its old value.
    if (flowerClickListener.bgImageListView.bgItemListener != null) {
      BaseBitmapSource resource = (BaseBitmapSource) item;
      flowerClickListener.bgImageListView.selectedRes = resource;
      flowerClickListener.bgImageListView.bgItemListener.onBgItemSelected(resource);
    }
  }
}
