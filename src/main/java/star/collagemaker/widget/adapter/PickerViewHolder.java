/*
 * Per-cell state for the picker grid, stored as the view's tag: the uri last bound and the cell's
 * child views.
 */
package star.collagemaker.widget.adapter;

import android.net.Uri;
import android.widget.FrameLayout;
import android.widget.TextView;

import star.collagemaker.widget.MyPickerImageView;

class PickerViewHolder
{
    final PickerCursorAdapter adapter;
    Uri uri;
    MyPickerImageView thumbnail;
    FrameLayout selectedLayout;
    TextView numSelected;

    PickerViewHolder(PickerCursorAdapter adapter)
    {
        this.adapter = adapter;
    }
}
