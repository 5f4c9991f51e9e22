/*
 * Bridges a row tap in ColorAdapter to the AdapterView-style itemClickListener, then moves the
 * adapter's highlight to that row.
 */
package star.collagemaker.widget.adapter;

import android.view.View;

class ColorClickListener implements View.OnClickListener {
    final ColorAdapter owner;
    private final int position;

    ColorClickListener(ColorAdapter adapter, int i) {
        this.owner = adapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        // Without an itemClickListener, neither the callback nor the highlight change happens. The
        // callback receives null views and id 0, so only the position matters.
        if (this.owner.itemClickListener != null) {
            this.owner.itemClickListener.onItemClick(null, null, this.position, 0L);
            this.owner.updateSelection(this.position);
        }
    }
}
