/*
 * Supplies the drawer's category menu to a RecyclerView from a BannerProvider and highlights one
 * row, the one at selectedIndex. Each bound row carries its StickerLoader as the view tag. It also
 * gets a MenuItemClickListener, which reports the tap to the registered OnMenuItemClickListener
 * and then moves the highlight. Every holder created is kept in holders, so recycleImages can
 * later release all icon bitmaps.
 */
package star.collagemaker.sticker.activity.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import star.collagemaker.lib.bitmap.BitmapUtils;
import star.collagemaker.lovecollagemaker.R;
import star.collagemaker.sticker.cache.StickerHistory;
import star.collagemaker.sticker.loader.StickerLoader;
import star.collagemaker.sticker.provider.BannerProvider;

public class MenuAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Gets one entry per created holder; recycleImages walks it.
     */
    private List holders = new ArrayList();

    private BannerProvider dataSource;

    private int selectedIndex;

    OnMenuItemClickListener listener;

    /**
     * Recent history being present and hasExtraItem each add one to the starting highlight, so
     * both give 2, either one alone gives 1, and neither gives 0.
     */
    public MenuAdapter(Context context, boolean hasExtraItem) {
        super();
        this.selectedIndex = 1;
        this.context = context;
        this.dataSource = new BannerProvider(this.context, hasExtraItem, true);
        if(StickerHistory.getInstance(context).getRecent().size() > 0) {
            if(hasExtraItem) {
                this.selectedIndex = 2;
            }
            else {
                this.selectedIndex = 1;
            }
        }
        else {
            if(hasExtraItem) {
                this.selectedIndex = 1;
            }
            else {
                this.selectedIndex = 0;
            }

        }
    }

    @Override
    public int getItemCount() {
        return this.dataSource.getCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindItem(((MenuViewHolder)holder), position);
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    public void bindItem(MenuViewHolder holder, int position) {
        // The old bitmap is released before the new icon is set, because the holder may be reused
        // for another row.
        BitmapUtils.recycleImageView(holder.iconView);
        StickerLoader loader = (StickerLoader)this.dataSource.getItem(position);
        holder.iconView.setImageBitmap(loader.getIconBitmap());
        holder.itemView.setTag(loader);
        holder.itemView.setOnClickListener(new MenuItemClickListener(this, holder, position));

        // Only the row at selectedIndex shows its mark, and INVISIBLE leaves the row's size
        // unchanged.
        if(this.selectedIndex == position) {
            holder.selectedView.setVisibility(View.VISIBLE);
        }
        else {
            holder.selectedView.setVisibility(View.INVISIBLE);
        }
    }

    public MenuViewHolder createHolder(ViewGroup parent, int viewType) {
        MenuViewHolder holder = new MenuViewHolder(this, ((LayoutInflater)this.context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_menu_ite, null, true));
        this.holders.add(holder);
        return holder;
    }

    public void recycleImages() {
        Iterator iterator = this.holders.iterator();
        while(iterator.hasNext()) {
            BitmapUtils.recycleImageView(((MenuViewHolder)iterator.next()).iconView);
        }
    }

    public void refresh() {
        this.notifyDataSetChanged();
    }

    /**
     * Both the old and the new row are notified, so the mark moves without rebinding the whole
     * list; for example, going from 2 to 5 rebinds rows 2 and 5.
     */
    public void setSelectedIndex(int index) {
        int previousIndex = this.selectedIndex;
        this.selectedIndex = index;
        this.notifyItemChanged(previousIndex);
        this.notifyItemChanged(this.selectedIndex);
    }
}
