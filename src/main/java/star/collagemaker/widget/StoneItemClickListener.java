/*
 * Handles a click in the STONE list. It looks up the STONE item at the position in the
 * BackgroundManager singleton, then stores it as selectedRes and forwards it to bgItemListener.
 */
package star.collagemaker.widget;

import android.view.View;
import android.widget.AdapterView;

import star.collagemaker.resource.EffectType;
import star.collagemaker.background.BackgroundManager;
import star.collagemaker.bitmapsource.BaseBitmapSource;
import star.collagemaker.lib.resource.Item;

class StoneItemClickListener implements AdapterView.OnItemClickListener {
    final StoneClickListener owner;

    StoneItemClickListener(StoneClickListener listener) {
        this.owner = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Item item = BackgroundManager.getInstance(owner.owner.getContext()).getItemAt(position, EffectType.STONE);
        // The fields come from owner.owner. Nothing is stored or sent unless bgItemListener is
        // set.
        if (owner.owner.bgItemListener != null) {
            owner.owner.selectedRes = (BaseBitmapSource) item;
            owner.owner.bgItemListener.onBgItemSelected((BaseBitmapSource) item);
        }
    }
}
