/*
 * Holds the icon, selection mask and label views of one blurred-image row. BgImageAdapter fills
 * them in bindHolder.
 */
package star.collagemaker.widget.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import star.collagemaker.application.MyApplication;
import star.collagemaker.lovecollagemaker.R;

public class BgImageViewHolder extends RecyclerView.ViewHolder {
    ImageView icon;
    View mask;
    TextView name;
    final BgImageAdapter owner;

    public BgImageViewHolder(BgImageAdapter bgImageAdapter, View view) {
        super(view);
        this.owner = bgImageAdapter;
        this.icon = view.findViewById(R.id.bg_icon_image);
        this.mask = view.findViewById(R.id.bg_icon_image_mask);
        this.name = view.findViewById(R.id.bg_itme_name);
        // Every label uses the application-wide TextFont typeface, set once when the holder is
        // created.
        this.name.setTypeface(MyApplication.TextFont);
    }
}
