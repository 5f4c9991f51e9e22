/*
 * Feeds the sticker grid from a CategoryStickerProvider that is rebuilt on every setCategory call
 * with a non-negative index. Selection flags are kept per tab in a 25 by 150 table indexed by
 * tabIndex and grid position. getView binds each cell's icon, shows the delete overlay in edit
 * mode, and shows the selected mark from the current tab's flags. Toggling is refused in edit
 * mode, and both setCategory and toggleSelected switch the tab that getView reads, so the tab must
 * be set before the grid redraws.
 */
package star.collagemaker.sticker.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import star.collagemaker.lib.bitmap.BitmapUtils;
import star.collagemaker.lovecollagemaker.R;
import star.collagemaker.sticker.cache.StickerHistory;
import star.collagemaker.sticker.category.StickerCategory;
import star.collagemaker.sticker.loader.Sticker;
import star.collagemaker.sticker.provider.CategoryStickerProvider;

public class StickerGridAdapter extends ArrayAdapter {

    private Context context;
    private List holders = new ArrayList();

    private CategoryStickerProvider dataSource;

    private StickerCategory category;

    OnStickerSelectListener selectListener;

    // Selection flags per menu tab and grid position
    boolean[][] selected;
    private boolean editMode;
    private GridViewHolder holder;

    int tabIndex;

    /**
     * tabIndex starts at 1 when recent history exists and at 0 otherwise, which matches
     * MenuAdapter's start when there is no extra item.
     */
    public StickerGridAdapter(Context context, StickerCategory category) {
        super(context, 0);
        this.context = context;
        this.category = category;

        if(StickerHistory.getInstance(context).getRecent().size() > 0) {
            this.tabIndex = 1;
        }
        else {
            this.tabIndex = 0;
        }

        this.setCategory(this.tabIndex, this.category);
        this.resetSelection();
    }

    private void resetSelection() {
        // These are fixed bounds: a tab index must stay below 25 and a grid position below 150, or
        // toggleSelected and getView index outside the arrays.
        this.selected = new boolean[25][150];
        int row;
        for(row = 0; row < 25; ++row) {
            int column;
            for(column = 0; column < 150; ++column) {
                this.selected[row][column] = false;
            }
        }
    }

    public Sticker getSticker(int id) {
        return (Sticker)this.dataSource.getItem(id);
    }

    public void recycleImages() {
        Iterator iterator = this.holders.iterator();
        while(iterator.hasNext()) {
            BitmapUtils.recycleImageView(((GridViewHolder)iterator.next()).iconView);
        }
    }

    /**
     * A negative index or edit mode leaves everything unchanged; otherwise the flag flips and the
     * tab becomes current, so toggling (2, 7) twice returns that flag to false.
     */
    public void toggleSelected(int index, int position) {
        if(index >= 0 && !this.editMode) {
            this.selected[index][position] = this.selected[index][position] == false?true:false;
            this.tabIndex = index;
            this.notifyDataSetChanged();
        }
    }

    /**
     * A negative index changes nothing but still notifies; otherwise a new provider is loaded even
     * when the category is the same.
     */
    public void setCategory(int index, StickerCategory category) {
        if(index >= 0) {
            this.category = category;
            if(this.tabIndex != index) {
                this.tabIndex = index;
            }

            this.dataSource = new CategoryStickerProvider(this.context, this.category);
        }

        this.notifyDataSetChanged();
    }

    public void setSelectListener(OnStickerSelectListener listener) {
        this.selectListener = listener;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        this.notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return this.editMode;
    }

    public CategoryStickerProvider getDataSource() {
        return this.dataSource != null ? this.dataSource : null;
    }

    @Override
    public int getCount() {
        return this.dataSource.getCount();
    }

    @Override
    public Object getItem(int position) {
        return this.getSticker(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView;
        if(convertView == null) {
            itemView = ((LayoutInflater)this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R
                    .layout.layout_grid_item, null, true);
        }
        else {
            itemView = convertView;
        }

        // A new holder is made on every call, reused views included, and each one is added to
        // holders, which recycleImages walks.
        this.holder = new GridViewHolder(this, itemView);
        this.holders.add(this.holder);
        BitmapUtils.recycleImageView(this.holder.iconView);
        Sticker sticker = (Sticker)this.dataSource.getItem(position);
        this.holder.iconView.setImageBitmap(sticker.getIconBitmap());
        // The delete overlay gets a listener bound to this sticker and position only in edit mode;
        // otherwise it is GONE and takes no space.
        if(this.editMode) {
            this.holder.deleteView.setVisibility(View.VISIBLE);
            this.holder.deleteView.setOnClickListener(new GridItemClickListener(this, sticker, position));
        }
        else {
            this.holder.deleteView.setVisibility(View.GONE);
        }

        // Reads the current tab's flags, so after a tab switch the new tab's marks appear.
        if(this.selected[this.tabIndex][position]) {
            this.holder.selectedView.setVisibility(View.VISIBLE);
        }
        else {
            this.holder.selectedView.setVisibility(View.INVISIBLE);
        }

        return itemView;

    }
}
