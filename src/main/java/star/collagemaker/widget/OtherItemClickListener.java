/*
 * Turns a click at a position in the Other list into a background choice. The item from the
 * BackgroundManager singleton is cast, stored as selectedRes and passed to bgItemListener.
 */
package star.collagemaker.widget;

import android.view.View;
import android.widget.AdapterView;

import star.collagemaker.resource.EffectType;
import star.collagemaker.background.BackgroundManager;
import star.collagemaker.bitmapsource.BaseBitmapSource;
import star.collagemaker.lib.resource.Item;

class OtherItemClickListener implements AdapterView.OnItemClickListener {
    final BgImageListView owner;

    OtherItemClickListener(BgImageListView imageListView) {
        this.owner = imageListView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Item item = BackgroundManager.getInstance(owner.getContext()).getItemAt(position, EffectType.Other);
        // If bgItemListener is null the click is ignored, although the item has already been
        // looked up.
        if (owner.bgItemListener != null) {
            owner.selectedRes = (BaseBitmapSource) item;
            owner.bgItemListener.onBgItemSelected((BaseBitmapSource) item);
        }
    }

}
