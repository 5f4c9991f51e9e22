/*
 * Gallery adapter that shows icon bitmaps for the items of the category texture manager singleton.
 * Each position serves as both the item and its id. getView reuses BorderImageView cells whose
 * size comes from the dp values given to setItemSize.
 */
package star.collagemaker.lib.instatextview.textview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;

import star.collagemaker.lib.instatextview.texture.manager.CategoryTextureManager;
import star.collagemaker.lib.resource.BackgroundProvider;
import star.collagemaker.lib.util.ScreenUtil;
import star.collagemaker.lib.view.image.BorderImageView;

public class CategoryTextureAdapter extends TextureAdapter
{
	public CategoryTextureAdapter(Context context) {
		super(context);
		dataSource = CategoryTextureManager.getInstance(context);
	}

	@Override
	public void setItemSize(int itemW, int itemH) {
		// Sizes are converted from dp to pixels here. getView reads them only when it creates a
		// new cell, so recycled cells keep their old size.
		itemWidth  = ScreenUtil.dpToPx(context, itemW);
		itemHeight = ScreenUtil.dpToPx(context, itemH);
	}
	
	public int getCount() { 
		return dataSource.getCount();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

    public View getView(int position, View convertView, ViewGroup parent) {
    	BorderImageView bricon = null;
        if (convertView == null) {
            bricon = new BorderImageView(context);
            bricon.setLayoutParams(new Gallery.LayoutParams(itemWidth, itemHeight));
        }
        else {
            bricon = (BorderImageView)convertView;
        }

        // A position past the manager's count skips the bitmap update, and a recycled cell then
        // keeps the image it last showed.
        if(position < dataSource.getCount()){
            bricon.setImageBitmap(((BackgroundProvider)dataSource.getItem(position)).getIconBitmap());
        }

        return bricon;
    }

}
