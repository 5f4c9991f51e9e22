/*
 * Binds the stickers of one PackStickerProvider into a RecyclerView grid. Each bind clears the
 * cell's image and asks the shared BitmapCache for the sticker's file, and ItemImageCallback sets
 * the bitmap when it arrives. A tap goes through ItemViewClickListener to itemClickListener with
 * the provider's item. Cell size is fixed when a holder is created, from the screen width, the
 * column count and itemPadding.
 */
package star.collagemaker.sticker.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import star.collagemaker.lib.util.ScreenUtil;
import star.collagemaker.lib.view.image.IgnoreRecycleImageView;
import star.collagemaker.lovecollagemaker.R;
import star.collagemaker.sticker.cache.BitmapCache;
import star.collagemaker.sticker.loader.Sticker;
import star.collagemaker.sticker.provider.PackStickerProvider;

public class StickerItemAdapter extends RecyclerView.Adapter {

    PackStickerProvider stickerProvider;

    private List holders = new ArrayList<>();
    private Context context;

    OnItemClickListener itemClickListener;

    private BitmapCache imageLoader;

    /**
     * Default when setItemPadding is not called; subtracted from the cell size only when columns
     * is not 3.
     */
    private int itemPadding = 30;

    private int columns;

    public StickerItemAdapter(Context context, int columnSize) {
        this.context = context;
        columns = columnSize;
        imageLoader = BitmapCache.getInstance();
    }

    @Override
    public int getItemCount() {
        // The grid is empty until setStickerProvider supplies a non-null pack.
        return stickerProvider != null ? stickerProvider.getCount() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((StickerViewHolder) holder, position);
    }

    public void bindHolder(StickerViewHolder holder, int position) {
        if (stickerProvider != null) {
            Sticker sticker = (Sticker) stickerProvider.getItem(position);

            // Cleared before loading so a reused cell stops showing its previous sticker. If the
            // weak reference is empty, the load is skipped but the click listener is still set.
            if (holder.imageRef.get() != null) {
                ((IgnoreRecycleImageView) holder.imageRef.get()).setImageBitmap(null);
                imageLoader.loadBitmap(context, sticker.getImageFileName(), new ItemImageCallback(this, holder));
            }

            holder.itemView.setOnClickListener(new ItemViewClickListener(this, position));
        }
    }

    public void setItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setStickerProvider(PackStickerProvider provider) {
        stickerProvider = provider;
        notifyDataSetChanged();
    }

    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // With a null root, attachToRoot is ignored and the XML root's layout params are dropped.
        View itemLayout = inflater.inflate(R.layout.layout_sticker_item, null, true);

        StickerViewHolder viewHolder = new StickerViewHolder(this, itemLayout);

        // Square cells by integer division. On a 1080 px screen, 3 columns give 270 px, 4 columns
        // with padding 30 give 1080/5 - 30 = 186 px, and padding 50 gives 166 px.
        int width = columns == 3 ? ScreenUtil.getScreenWidth(parent.getContext()) / 4 : ScreenUtil.getScreenWidth(parent.getContext()) / 5 - itemPadding;
        int height = columns == 3 ? ScreenUtil.getScreenWidth(parent.getContext()) / 4 : ScreenUtil.getScreenWidth(parent.getContext()) / 5 - itemPadding;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.topMargin = ScreenUtil.dip2px(parent.getContext(), 10.0F);
        ((IgnoreRecycleImageView) viewHolder.imageRef.get()).setLayoutParams(layoutParams);

        holders.add(viewHolder);

        return viewHolder;
    }

    public void clear() {
    }

    /**
     * The value is subtracted from both width and height.
     */
    public void setItemPadding(int padding) {
        // Read only in onCreateViewHolder, so cells already created keep their size.
        this.itemPadding = padding;
    }
}
