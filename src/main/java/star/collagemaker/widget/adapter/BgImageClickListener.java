/*
 * Handles a tap on one blurred-image row. It reports the row's Uri to the adapter's imageListener
 * and moves the highlight to that row.
 */
package star.collagemaker.widget.adapter;

import android.net.Uri;
import android.view.View;

class BgImageClickListener implements View.OnClickListener {
    final BgImageAdapter owner;
    private final int position;

    BgImageClickListener(BgImageAdapter bgImageAdapter, int position) {
        this.owner = bgImageAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Nothing happens without an imageListener. The listener is told before updateSelection
        // redraws the old and new rows.
        if (this.owner.imageListener != null && this.owner.imageUris != null) {
            // The position was captured at bind time and indexes imageUris directly.
            Uri uri = (Uri) this.owner.imageUris.get(this.position);
            if (uri != null) {
                this.owner.imageListener.onImageChosen(uri);
                this.owner.updateSelection(this.position);
            }
        }
    }
}
