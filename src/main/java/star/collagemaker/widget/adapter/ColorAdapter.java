/*
 * Lists the background items of one EffectType from the BackgroundManager singleton and marks one
 * row as selected. Each bind fetches item i of that type, shows its icon and label and attaches a
 * ColorClickListener for position i. The click calls the item click listener and then
 * updateSelection. Callers set the highlight with setSelectedPosition before attaching the
 * adapter.
 */
package star.collagemaker.widget.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import star.collagemaker.activity.MemoryLimits;
import star.collagemaker.resource.EffectType;
import star.collagemaker.background.BackgroundManager;
import star.collagemaker.bitmapsource.BaseBitmapSource;
import star.collagemaker.lib.bitmap.BitmapUtils;
import star.collagemaker.lib.util.ScreenUtil;
import star.collagemaker.lovecollagemaker.R;

public class ColorAdapter extends RecyclerView.Adapter {

    /**
     * The COLOR default is always replaced by the constructor argument.
     */
    private EffectType effectType = EffectType.COLOR;
    AdapterView.OnItemClickListener itemClickListener;
    /**
     * Starts at 0 until setSelectedPosition is called. A value of -1 matches no row, so no mask is
     * shown.
     */
    private int selectedPosition;
    private Context context;
    /**
     * Rows are read by type and index from this shared manager, so getItemCount and bindHolder
     * stay in step with its contents.
     */
    private BackgroundManager dataSource;
    private List holders;

    public ColorAdapter(Context context, EffectType itemBackgroundType) {
        this.context = context;
        this.dataSource = BackgroundManager.getInstance(this.context);
        this.holders = new ArrayList();
        this.effectType = itemBackgroundType;
    }


    /**
     * With -1 the value is stored but notifyItemChanged is not called, so bound rows keep their
     * current mask until rebound.
     */
    final void updateSelection(int position) {
        int before = this.selectedPosition;
        this.selectedPosition = position;
        if (position != -1) {
            this.notifyItemChanged(position);
            this.notifyItemChanged(before);
        }
    }


    @Override
    public int getItemCount() {
        // The row count comes straight from the manager for this adapter's type.
        return this.dataSource.getCountByType(this.effectType);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        recycleHolder((ColorViewHolder) viewHolder);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindHolder((ColorViewHolder) viewHolder, i);
    }

    public void setItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public void recycleHolder(ColorViewHolder colorViewHolder) {
        BitmapUtils.recycleImageView(colorViewHolder.icon);
    }

    /**
     * The item is read again on every bind rather than cached in the holder.
     */
    public void bindHolder(ColorViewHolder colorViewHolder, int i) {
        BaseBitmapSource baseBitmapSource = (BaseBitmapSource) this.dataSource.getItemAt(i, this.effectType);
        colorViewHolder.icon.setImageBitmap(baseBitmapSource.getIconBitmap());
        // COLOR items are labelled with their key, and every other type with its name.
        if (baseBitmapSource.getType() == EffectType.COLOR) {
            colorViewHolder.name.setText(baseBitmapSource.getKey());
        } else {
            colorViewHolder.name.setText(baseBitmapSource.getName());
        }

        // Only the selected row shows a mask. In the COLOR list, a selection at index 2 gets the
        // white mask shape, and any other selected row gets the default shape.
        if (i != this.selectedPosition) {
            colorViewHolder.mask.setVisibility(View.INVISIBLE);
        } else if (this.selectedPosition == 2 && this.effectType == EffectType.COLOR) {
            colorViewHolder.mask.setBackgroundResource(R.drawable.icon_collage_mask_shape_white);
            colorViewHolder.mask.setVisibility(View.VISIBLE);
        } else {
            colorViewHolder.mask.setBackgroundResource(R.drawable.icon_collage_mask_shape);
            colorViewHolder.mask.setVisibility(View.VISIBLE);
        }
        // The listener captures i, so a click reports the position this holder was last bound to.
        colorViewHolder.itemView.setOnClickListener(new ColorClickListener(this, i));
        // On small screens the name's top margin is removed.
        if (MemoryLimits.isSmallScreen()) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) colorViewHolder.name.getLayoutParams();
            params.topMargin = 0;
            colorViewHolder.name.setLayoutParams(params);
        }
    }

    /**
     * The item is inflated without a parent, so RecyclerView params are set right afterwards.
     * Small screens use the same 70dp item and 50dp icon as BgImageAdapter.
     */
    public ColorViewHolder createHolder(ViewGroup viewGroup, int i) {
        View itemView = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_bg_image_item, null);
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Small screens use a 70dp-wide item with a 50dp square icon.
        if (MemoryLimits.isSmallScreen()) {
            View rootView = itemView.findViewById(R.id.root_layout);
            rootView.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtil.dip2px(this.context, 70.0F), ViewGroup.LayoutParams.MATCH_PARENT));
            rootView.setMinimumWidth(ScreenUtil.dip2px(this.context, 70.0F));
            int iconWidth = ScreenUtil.dip2px(this.context, 50.0F);
            itemView.findViewById(R.id.bg_item_top_rl).setLayoutParams(new FrameLayout.LayoutParams(iconWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            itemView.findViewById(R.id.bg_item_layout).setLayoutParams(new RelativeLayout.LayoutParams(iconWidth, iconWidth));
        }
        ColorViewHolder holder = new ColorViewHolder(this, itemView);
        // Every created holder is kept so releaseBitmaps can reach its icon later.
        this.holders.add(holder);
        return holder;
    }

    /**
     * Recycles the icon bitmaps of every holder this adapter has created, including holders that
     * are off screen.
     */
    public void releaseBitmaps() {
        Iterator iterator = this.holders.iterator();

        while (iterator.hasNext()) {
            BitmapUtils.recycleImageView(((ColorViewHolder) iterator.next()).icon);
        }
    }

    /**
     * Does not notify, so the value only shows when rows are bound. This is why callers call it
     * before setAdapter.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

}
