/*
 * Gallery adapter that shows icon bitmaps for the items of the thumbnail texture manager
 * singleton, built the same way as the category adapter. Each position serves as both the item and
 * its id, and getView reuses BorderImageView cells.
 */
package star.collagemaker.lib.instatextview.textview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;

import star.collagemaker.lib.instatextview.texture.manager.ThumbnailTextureManager;
import star.collagemaker.lib.resource.BackgroundProvider;
import star.collagemaker.lib.util.ScreenUtil;
import star.collagemaker.lib.view.image.BorderImageView;

public class ThumbnailTextureAdapter extends TextureAdapter
{
    public ThumbnailTextureAdapter(Context context) {
        super(context);
        dataSource = ThumbnailTextureManager.getInstance(context);
    }

    @Override
    public void setItemSize(int itemW, int itemH) {
        // Converts dp to pixels. Only cells created after this call get the new size, since
        // recycled cells keep their existing layout params.
        itemWidth  = ScreenUtil.dpToPx(context, itemW);
        itemHeight = ScreenUtil.dpToPx(context, itemH);
    }

    @Override
    public int getCount() {
        return dataSource.getCount();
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
        BorderImageView bricon = null;
        if (convertView == null) {
            bricon = new BorderImageView(context);
            bricon.setLayoutParams(new Gallery.LayoutParams(itemWidth, itemHeight));
        }
        else {
            bricon = (BorderImageView)convertView;
        }

        // A position past the manager's count skips the bitmap update, leaving a recycled cell
        // with its previous image.
        if(position < dataSource.getCount()){
            bricon.setImageBitmap(((BackgroundProvider)dataSource.getItem(position)).getIconBitmap());
        }

        return bricon;
    }
}
