/*
 * Item tap handler for the heart list. It looks up the HEART item at the tapped position in the
 * BackgroundManager singleton, saves it as selectedRes and passes it to bgItemListener.
 */
package star.collagemaker.widget;

import android.view.View;
import android.widget.AdapterView;

import star.collagemaker.resource.EffectType;
import star.collagemaker.background.BackgroundManager;
import star.collagemaker.bitmapsource.BaseBitmapSource;
import star.collagemaker.lib.resource.Item;

class HeartItemClickListener implements AdapterView.OnItemClickListener {

  final HeartClickListener heartClickListener;

  HeartItemClickListener(HeartClickListener heartClickListener) {
    this.heartClickListener = heartClickListener;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The position indexes the manager's HEART items directly, so the adapter order has to match.
    Item item =
        BackgroundManager.getInstance(heartClickListener.bgImageListView.getContext()).getItemAt(position,
            EffectType.HEART);

    // If no listener is set, the tap has no effect and the old selectedRes remains.
    if (heartClickListener.bgImageListView.bgItemListener != null) {
      BaseBitmapSource resource = (BaseBitmapSource) item;
      heartClickListener.bgImageListView.selectedRes = resource;
      heartClickListener.bgImageListView.bgItemListener.onBgItemSelected(resource);
    }
  }
}
