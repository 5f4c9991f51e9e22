/*
 * Item tap handler for the fluffy list. It reads the FLUFFY item at the tapped index from the
 * BackgroundManager singleton, stores it in selectedRes and reports it to bgItemListener.
 */
package star.collagemaker.widget;

import android.view.View;
import android.widget.AdapterView;

import star.collagemaker.resource.EffectType;
import star.collagemaker.background.BackgroundManager;
import star.collagemaker.bitmapsource.BaseBitmapSource;
import star.collagemaker.lib.resource.Item;

class FluffyItemClickListener implements AdapterView.OnItemClickListener {

  final FluffyClickListener fluffyClickListener;

  FluffyItemClickListener(FluffyClickListener fluffyClickListener) {
    this.fluffyClickListener = fluffyClickListener;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The tapped index maps straight to the manager's FLUFFY items, so both must list them in the
    // same order.
    Item item =
        BackgroundManager.getInstance(fluffyClickListener.bgImageListView.getContext()).getItemAt(position,
            EffectType.FLUFFY);

    // Without a listener nothing is recorded, and selectedRes keeps its previous value.
    if (fluffyClickListener.bgImageListView.bgItemListener != null) {
      BaseBitmapSource resource = (BaseBitmapSource) item;
      fluffyClickListener.bgImageListView.selectedRes = resource;
      fluffyClickListener.bgImageListView.bgItemListener.onBgItemSelected(resource);
    }
  }
}
