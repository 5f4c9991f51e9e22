/*
 * Turns a click at a position in the COLOR list into a background choice. The item is looked up in
 * the BackgroundManager singleton, stored as the owning view's selectedRes and handed to its
 * bgItemListener.
 */
package star.collagemaker.widget;

import android.view.View;
import android.widget.AdapterView;

import star.collagemaker.resource.EffectType;
import star.collagemaker.background.BackgroundManager;
import star.collagemaker.bitmapsource.BaseBitmapSource;
import star.collagemaker.lib.resource.Item;

class ColorItemClickListener implements AdapterView.OnItemClickListener {
    final BgImageListView owner;

    ColorItemClickListener(BgImageListView imageListView) {
        this.owner = imageListView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Item item = BackgroundManager.getInstance(owner.getContext()).getItemAt(position, EffectType.COLOR);
        // Without a bgItemListener the click has no effect here, and selectedRes keeps its earlier
        // value.
        if (owner.bgItemListener != null) {
            // The position indexes the manager's COLOR items; the cast requires a BaseBitmapSource.
            owner.selectedRes = (BaseBitmapSource) item;
            owner.bgItemListener.onBgItemSelected((BaseBitmapSource) item);
        }
    }


}
