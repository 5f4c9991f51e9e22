/*
 * Holds the context, item manager and pixel item size that the gallery adapters share, while
 * counts and views come from the subclasses.
 */
package star.collagemaker.lib.instatextview.textview;

import android.content.Context;
import android.widget.BaseAdapter;

import star.collagemaker.lib.resource.manager.ItemManager;
import star.collagemaker.lib.util.ScreenUtil;

/**
 * Base gallery adapter over an ItemManager. Subclasses assign dataSource in their constructors.
 */
public abstract class TextureAdapter extends BaseAdapter
{
	protected Context context;
	
	public ItemManager dataSource;
	
	/**
	 * Both stay zero until setItemSize runs, so cells created before then get zero-sized layout
	 * params.
	 */
	protected int itemWidth  = 0;
	protected int itemHeight = 0;
	
	public TextureAdapter(Context context) {
        this.context = context;
	}

	public void setItemSize(int itemW, int itemH) {
		itemWidth  = ScreenUtil.dpToPx(context, itemW);
		itemHeight = ScreenUtil.dpToPx(context, itemH);
	}
}
