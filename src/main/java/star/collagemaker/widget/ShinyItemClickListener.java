/*
 * Item tap handler for the shiny list. It reads the SHINY item at the tapped index from the
 * BackgroundManager singleton, stores it as selectedRes and reports it to bgItemListener.
 */
package star.collagemaker.widget;

import android.view.View;
import android.widget.AdapterView;

import star.collagemaker.resource.EffectType;
import star.collagemaker.background.BackgroundManager;
import star.collagemaker.bitmapsource.BaseBitmapSource;
import star.collagemaker.lib.resource.Item;

class ShinyItemClickListener implements AdapterView.OnItemClickListener {

  final ShinyClickListener shinyClickListener;

  ShinyItemClickListener(ShinyClickListener shinyClickListener) {
    this.shinyClickListener = shinyClickListener;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The tapped index maps straight onto the manager's SHINY items, so both must order them the
    // same way.
    Item item =
        BackgroundManager.getInstance(shinyClickListener.bgImageListView.getContext()).getItemAt(position,
            EffectType.SHINY);

    // If bgItemListener is null, the tap is lost and selectedRes is left as it was.
    if (shinyClickListener.bgImageListView.bgItemListener != null) {
      BaseBitmapSource resource = (BaseBitmapSource) item;
      shinyClickListener.bgImageListView.selectedRes = resource;
      shinyClickListener.bgImageListView.bgItemListener.onBgItemSelected(resource);
    }
  }
}
