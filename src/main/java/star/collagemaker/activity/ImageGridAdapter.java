/*
 * Grid adapter that shows image files from a list of path strings and loads each thumbnail with
 * Glide. The list is the caller's own object, not a copy, so removeItem also removes the path from
 * the caller's list, such as MyImageListActivity.imagePaths when LoadImagesTask builds the
 * adapter.
 */
package star.collagemaker.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import star.collagemaker.lovecollagemaker.R;

public class ImageGridAdapter extends BaseAdapter {

    ArrayList imagePaths = new ArrayList();
    LayoutInflater inflater;
    Context context;

    public ImageGridAdapter(Context context, ArrayList filePaths) {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.imagePaths = filePaths;
    }

    public String getPath(int position) {
        return (String) imagePaths.get(position);
    }

    public void removeItem(int position) {
        imagePaths.remove(position);
        notifyDataSetChanged();
    }

    public int getCount() {
        return imagePaths.size();
    }

    public Object getItem(int position) {
        return getPath(position);
    }

    /**
     * Ids are positions, so they shift after removeItem.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A new cell is inflated once and its views are cached in a ViewHolder stored as the tag;
        // a recycled cell reuses that holder.
        if (convertView == null) {
            holder = new ViewHolder(this);
            convertView = inflater.inflate(R.layout.custom_gallery_grid,
                    null);
            holder.titleView = convertView
                    .findViewById(R.id.title);
            holder.imageView = convertView
                    .findViewById(R.id.grid_item);
            holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Glide loads the file center-cropped with the launcher icon as placeholder; any exception
        // is printed, so one failing cell does not stop the grid.
        try {
            Glide.with(context)
                    .load(new File((String) imagePaths.get(position)))
                    .centerCrop().placeholder(R.drawable.ic_launcher)
                    .into(holder.imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }
}
