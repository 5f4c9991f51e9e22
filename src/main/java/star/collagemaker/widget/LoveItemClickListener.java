/*
 * Turns a click in the LOVE list into a background choice. Unlike most item listeners, it reads
 * the item through the view's resManager rather than BackgroundManager.getInstance.
 */
package star.collagemaker.widget;

import android.view.View;
import android.widget.AdapterView;

import star.collagemaker.resource.EffectType;
import star.collagemaker.bitmapsource.BaseBitmapSource;
import star.collagemaker.lib.resource.Item;

class LoveItemClickListener implements AdapterView.OnItemClickListener {
    final BgImageListView owner;

    LoveItemClickListener(BgImageListView imageListView) {
        this.owner = imageListView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Item item = owner.resManager.getItemAt(position, EffectType.LOVE);
        // The item is stored and forwarded only when bgItemListener is set. Otherwise nothing
        // changes.
        if (owner.bgItemListener != null) {
            owner.selectedRes = (BaseBitmapSource) item;
            owner.bgItemListener.onBgItemSelected((BaseBitmapSource) item);
        }
    }


}
