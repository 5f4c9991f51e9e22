/*
 * Turns a click in the WATERCOLOR list into a background choice. The item is read through the
 * view's resManager, then stored as selectedRes and passed to bgItemListener.
 */
package star.collagemaker.widget;

import android.view.View;
import android.widget.AdapterView;

import star.collagemaker.resource.EffectType;
import star.collagemaker.bitmapsource.BaseBitmapSource;
import star.collagemaker.lib.resource.Item;

class WatercolorItemClickListener implements AdapterView.OnItemClickListener {
    final BgImageListView owner;

    WatercolorItemClickListener(BgImageListView imageListView) {
        this.owner = imageListView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Item item = owner.resManager.getItemAt(position, EffectType.WATERCOLOR);
        // Nothing is stored or forwarded unless a bgItemListener has been registered.
        if (owner.bgItemListener != null) {
            owner.selectedRes = (BaseBitmapSource) item;
            owner.bgItemListener.onBgItemSelected((BaseBitmapSource) item);
        }
    }

}
