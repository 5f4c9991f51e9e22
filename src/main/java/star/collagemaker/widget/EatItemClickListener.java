/*
 * Handles a row click in the EAT adapter. The EAT item at that position is recorded as the view's
 * selectedRes and sent to bgItemListener.
 */
package star.collagemaker.widget;

import android.view.View;
import android.widget.AdapterView;

import star.collagemaker.resource.EffectType;
import star.collagemaker.background.BackgroundManager;
import star.collagemaker.bitmapsource.BaseBitmapSource;
import star.collagemaker.lib.resource.Item;

class EatItemClickListener implements AdapterView.OnItemClickListener {
    final EatButtonClickListener owner;

    EatItemClickListener(EatButtonClickListener listener) {
        this.owner = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // ColorClickListener calls this with null for the AdapterView and the View, so only the
        // position matters. The view is reached through the button listener's owner.
        Item item = BackgroundManager.getInstance(owner.owner.getContext()).getItemAt(position, EffectType.EAT);
        if (owner.owner.bgItemListener != null) {
            // The position indexes the manager's EAT items; the cast requires a BaseBitmapSource.
            owner.owner.selectedRes = (BaseBitmapSource) item;
            owner.owner.bgItemListener.onBgItemSelected((BaseBitmapSource) item);
        }
    }

}
