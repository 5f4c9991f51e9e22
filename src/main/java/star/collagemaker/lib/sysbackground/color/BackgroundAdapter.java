/*
 * Supplies one swatch per palette color to a Gallery. The item and id at each position are the
 * position itself, and its view is a BorderImageView whose background is
 * ColorPalette.getColor(position).
 */
package star.collagemaker.lib.sysbackground.color;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;

import star.collagemaker.lib.util.ScreenUtil;
import star.collagemaker.lib.view.image.BorderImageView;

public class BackgroundAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * Sizes in pixels; they stay 0 until setItemSize is called.
     */
    private int itemHeight = 0;
    private int itemWidth = 0;

    public BackgroundAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Takes dp values and stores their pixel equivalents. Only views created afterwards get the
     * new size, because recycled views keep the layout params they were built with.
     */
    public void setItemSize(int itemWidth, int itemHeight) {
        this.itemWidth = ScreenUtil.dpToPx(mContext, itemWidth);
        this.itemHeight = ScreenUtil.dpToPx(mContext, itemHeight);
    }

    @Override
    public int getCount() {
        return ColorPalette.colorCount;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BorderImageView image;
        if (convertView == null) {
            image = new BorderImageView(mContext);
            Gallery.LayoutParams params = new Gallery.LayoutParams(itemWidth, itemHeight);
            image.setLayoutParams(params);
        } else {
            // A recycled view keeps its size and only has its color replaced.
            image = (BorderImageView) convertView;
        }
        image.setBackgroundColor(ColorPalette.getColor(position));
        return image;
    }
}
