/*
 * Grid adapter over a media cursor for the photo and video picker. Each cell shows a thumbnail
 * loaded asynchronously through the shared BitmapLoader. When the cell's uri is in the picker's
 * selection, it also shows the 1-based order in which that item was picked. newView builds a
 * PickerViewHolder and stores it as the view's tag, and bindView reuses it. PickerImageCallback
 * writes a loaded bitmap back only if the holder still points at the same uri. Holders are tracked
 * so recycleViews can release every thumbnail at once.
 */
package star.collagemaker.widget.adapter;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import star.collagemaker.imageloader.BitmapLoader;
import star.collagemaker.lib.bitmap.BitmapUtils;
import star.collagemaker.lib.util.ScreenUtil;
import star.collagemaker.lovecollagemaker.R;
import star.collagemaker.mediapicker.MediaOptions;
import star.collagemaker.mediapicker.utils.MediaCursorUtils;
import star.collagemaker.mediapicker.widget.PickerImageView;

public class PickerCursorAdapter extends android.support.v4.widget.CursorAdapter
        implements AbsListView.RecyclerListener
{
    private List items = new ArrayList();
    private BitmapLoader loader;
    private android.widget.AbsListView.LayoutParams itemParams;
    private RelativeLayout.LayoutParams thumbParams;
    /**
     * Cell side in px; it stays 0 until setThumbSize is called, so the first call with a positive
     * size always applies.
     */
    private int thumbSize = 0;
    private int columnCount = 0;
    private List<PickerViewHolder> holders;
    private List<PickerImageView> scrapViews = new ArrayList();
    private MediaOptions picker;
    /**
     * A value of 1 reads photo uris from the cursor; any other value reads video uris.
     */
    private int pickMode;
    private Handler handler = new Handler();

    public PickerCursorAdapter(Context context, Cursor cursor, int flags, int pickMode, MediaOptions picker)
    {
        this(context, cursor, flags, null, pickMode, picker);
    }

    public PickerCursorAdapter(Context context, Cursor cursor, int flags, List items, int pickMode, MediaOptions picker)
    {
        super(context, cursor, flags);
        if (items != null)
            this.items = items;

        this.pickMode = pickMode;
        this.picker = picker;

        // Cells start at a quarter of the screen width, e.g. 270 px on a 1080 px screen; integer
        // division drops any remainder.
        int thumbSize = ScreenUtil.getScreenWidth(context) / 4;
        thumbParams = new RelativeLayout.LayoutParams(thumbSize, thumbSize);
        // Every cell shares this one params object, so setThumbSize resizes them all by changing
        // it in place.
        itemParams = new AbsListView.LayoutParams(thumbSize, thumbSize);
        this.loader = BitmapLoader.getInstance();
        this.holders = new ArrayList();
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent)
    {
        PickerViewHolder holder = new PickerViewHolder(this);
        View view = View.inflate(this.mContext, R.layout.item_gallery_media, null);
        // The padding is 4 raw px, not dp.
        view.setPadding(4, 4, 4, 4);
        holder.thumbnail = view.findViewById(R.id.thumbnail);
        holder.selectedLayout = view.findViewById(R.id.layout_selected);
        holder.numSelected = view.findViewById(R.id.num_selected);
        // The thumbnail and the selection overlay both fill the cell, and both use this same
        // params object.
        RelativeLayout.LayoutParams thumbParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        holder.thumbnail.setLayoutParams(thumbParams);
        holder.selectedLayout.setLayoutParams(thumbParams);
        view.setLayoutParams(itemParams);
        // The holder is stored on the view's tag so bindView can find it again when the view is
        // reused.
        view.setTag(holder);
        this.holders.add(holder);
        return view;
    }

    public void setPickMode(int pickMode)
    {
        this.pickMode = pickMode;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor)
    {
        PickerViewHolder holder = (PickerViewHolder)view.getTag();
        Uri pathUri;

        if (this.pickMode == 1)
            pathUri = MediaCursorUtils.getPhotoUri(cursor);
        else
            pathUri = MediaCursorUtils.getVideoUri(cursor);

        // A selected photo shows its place in the picker's selection.
        int number = this.picker.getSelectedUris().indexOf(pathUri) + 1;
        // indexOf returns -1 for an unselected uri, so number is 0 and the cell shows as
        // unselected; the third pick gives 3.
        holder.thumbnail.setSelected(number > 0);
        holder.thumbnail.setNumber(number);

        // With the loader's cache on, the old bitmap is only detached; without the cache, it is
        // recycled.
        if (this.loader.isCacheEnabled())
            holder.thumbnail.setImageBitmap(null);
        else
            BitmapUtils.recycleImageView(holder.thumbnail);
        // The placeholder shows until the load callback replaces it.
        holder.thumbnail.setImageResource(R.drawable.shape_gallery_default);
        // A load starts when the cell now shows a different uri or its image never finished
        // loading. holder.uri is set before the load so the callback can recognize results that no
        // longer apply.
        boolean needsLoad = (!pathUri.equals(holder.uri)) || (!holder.thumbnail.isBitmapLoaded());
        if (needsLoad)
        {
            holder.uri = pathUri;
            boolean isCached = this.loader.loadBitmap(context, pathUri, new PickerImageCallback(this, holder, pathUri));
            // When loadBitmap returns true, the whole grid is redrawn.
            if (isCached)
                notifyDataSetChanged();
        }
    }

    public void setItems(List items)
    {
        this.items = items;
    }

    public void setColumnCount(int count)
    {
        this.columnCount = count;
    }

    public int getColumnCount()
    {
        return this.columnCount;
    }

    /**
     * Only a changed size resizes the cells and notifies the grid, so repeating the same size
     * does nothing.
     */
    public void setThumbSize(int size)
    {
        if (size != this.thumbSize)
        {
            this.thumbSize = size;
            // The shared params object changes in place, so every cell takes the new size on the
            // redraw.
            this.itemParams.height = this.thumbSize;
            this.itemParams.width = this.thumbSize;
            notifyDataSetChanged();
        }
    }

    /**
     * Recycles the thumbnails of all holders created so far (with caching on, only detaches them,
     * as bindView does) and forgets them. Holders created later are tracked again.
     */
    public void recycleViews()
    {
        this.scrapViews.clear();

        for (PickerViewHolder holder : holders) {
            if (this.loader.isCacheEnabled())
                holder.thumbnail.setImageBitmap(null);
            else
                BitmapUtils.recycleImageView(holder.thumbnail);
        }
        this.holders.clear();
    }

    @Override
    public void onMovedToScrapHeap(View view)
    {
        // Removes the thumbnail of a view that moved to the scrap heap from scrapViews.
        this.scrapViews.remove(view.findViewById(R.id.thumbnail));
    }
}
