/*
 * Holds the icon, selection mask and name views of one frame row, looked up once when the row is
 * inflated, and applies the app-wide font to the name.
 */
package star.collagemaker.widget.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import star.collagemaker.application.MyApplication;
import star.collagemaker.lovecollagemaker.R;

public class BgViewHolder extends RecyclerView.ViewHolder
{
    final FrameAdapter adapter;
    ImageView icon;
    View mask;
    TextView name;

    public BgViewHolder(FrameAdapter adapter, View view)
    {
        super(view);
        this.adapter = adapter;
        this.icon = view.findViewById(R.id.bg_icon_image);
        // FrameAdapter.bindHolder shows the mask only on the selected row.
        this.mask = view.findViewById(R.id.bg_icon_image_mask);
        this.name = view.findViewById(R.id.bg_itme_name);
        this.name.setTypeface(MyApplication.TextFont);
    }
}
