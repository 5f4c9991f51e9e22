/*
 * Turns a click in the TILE list into a background choice. It reads the item through the view's
 * resManager, records it as selectedRes and hands it to bgItemListener.
 */
package star.collagemaker.widget;

import android.view.View;
import android.widget.AdapterView;

import star.collagemaker.resource.EffectType;
import star.collagemaker.bitmapsource.BaseBitmapSource;
import star.collagemaker.lib.resource.Item;

class TileItemClickListener implements AdapterView.OnItemClickListener {
    final BgImageListView owner;

    TileItemClickListener(BgImageListView imageListView) {
        this.owner = imageListView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Item item = owner.resManager.getItemAt(position, EffectType.TILE);
        // The selection and the callback both depend on bgItemListener being set.
        if (owner.bgItemListener != null) {
            owner.selectedRes = (BaseBitmapSource) item;
            owner.bgItemListener.onBgItemSelected((BaseBitmapSource) item);
        }
    }


}
