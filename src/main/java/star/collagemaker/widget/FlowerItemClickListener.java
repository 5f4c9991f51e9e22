package star.collagemaker.widget;

import android.view.View;
import android.widget.AdapterView;

import star.collagemaker.resource.EffectType;
import star.collagemaker.background.BackgroundManager;
import star.collagemaker.bitmapsource.BaseBitmapSource;
import star.collagemaker.lib.resource.Item;

class FlowerItemClickListener implements AdapterView.OnItemClickListener {

  final FlowerClickListener flowerClickListenerview;

  FlowerItemClickListener(FlowerClickListener flowerClickListenerview) {
    this.flowerClickListenerview = flowerClickListenerview;
  }

  /**
   * Reports the FLOWER item at the tapped position. Without a bgItemListener nothing changes, not
   * even selectedRes.
   */
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    Item item =
        BackgroundManager.getInstance(flowerClickListenerview.bgImageListView.getContext()).getItemAt(position,
            EffectType.FLOWER);

    if (flowerClickListenerview.bgImageListView.bgItemListener != null) {
      // Every FLOWER item must be a BaseBitmapSource, or this cast throws ClassCastException.
      BaseBitmapSource resource = (BaseBitmapSource) item;
      flowerClickListenerview.bgImageListView.selectedRes = resource;
      flowerClickListenerview.bgImageListView.bgItemListener.onBgItemSelected(resource);
    }
  }
}
