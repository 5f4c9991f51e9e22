/*
 * Horizontal strip of the images the user has picked, each loaded from its uri and shown with a
 * delete button. The adapter keeps the list it was given and reads it on every call, so callers
 * change that list and then call removeItem or removeItemAndShift to redraw. Thumbnails load
 * through the shared BitmapLoader with SelectedLoadCallback, which drops results meant for an
 * earlier binding of the holder. A delete tap reaches the OnItemClickListener with only the
 * position filled in.
 */
package star.collagemaker.widget.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import star.collagemaker.activity.MemoryLimits;
import star.collagemaker.imageloader.BitmapLoader;
import star.collagemaker.lib.bitmap.BitmapUtils;
import star.collagemaker.lib.util.ScreenUtil;
import star.collagemaker.lovecollagemaker.R;

public class SelectedAdapter extends RecyclerView.Adapter
{
    /**
     * Package-visible for SelectedClickListener; while null, delete taps do nothing.
     */
    AdapterView.OnItemClickListener itemClickListener;
    private List<SelectedViewHolder> views = new ArrayList();
    private BitmapLoader loader;
    private Context context;
    private List<Uri> items;

    public SelectedAdapter(Context context, List<Uri> items)
    {
        this.context = context;
        this.items = items;
        this.loader = BitmapLoader.getInstance();
    }

    @Override
    public int getItemCount()
    {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
    {
        bindHolder((SelectedViewHolder)viewHolder, position);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder viewHolder)
    {
        releaseHolder((SelectedViewHolder)viewHolder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
    {
        return createHolder(viewGroup, viewType);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener)
    {
        this.itemClickListener = listener;
    }

    public void releaseHolder(SelectedViewHolder holder)
    {
    }

    public void bindHolder(SelectedViewHolder holder, int position)
    {
        // A null entry leaves the row as it was, including its old image, uri and delete listener.
        if (this.items.get(position) != null)
        {
            if (this.loader.isCacheEnabled())
                holder.image.setImageBitmap(null);
            else
                BitmapUtils.recycleImageView(holder.image);
            // uri is set before the load starts so the callback can compare it with the load that
            // finished.
            holder.uri = this.items.get(position);
            this.loader.loadBitmap(this.context, holder.uri, new SelectedLoadCallback(this, holder, holder.uri), 80);
            // The position is captured at bind time; removeItemAndShift rebinds later rows so
            // their captured positions move down.
            holder.deleteButton.setOnClickListener(new SelectedClickListener(this, position));
        }
    }

    public SelectedViewHolder createHolder(ViewGroup viewGroup, int viewType)
    {
        // Inflated without a parent, so the root's layout params are set by hand.
        View rootView = ((LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_gallery_selected_item, null);
        rootView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Small screens get a 70 dp row with a 65 dp frame, centred vertically at the right,
        // around a 55 dp image.
        if (MemoryLimits.isSmallScreen())
        {
            View rootLayout = rootView.findViewById(R.id.root_layout);
            rootLayout.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtil.dip2px(this.context, 70.0F), ViewGroup.LayoutParams.MATCH_PARENT));
            rootLayout.setMinimumWidth(ScreenUtil.dip2px(this.context, 70.0F));

            int frameSize = ScreenUtil.dip2px(context, 65.0F);
            int imageSize = ScreenUtil.dip2px(context, 55.0F);
            View bgLayout = rootView.findViewById(R.id.bg_item_layout);
            FrameLayout.LayoutParams bgLayoutParam = new FrameLayout.LayoutParams(frameSize, frameSize);
            bgLayoutParam.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
            bgLayout.setLayoutParams(bgLayoutParam);
            View bgImage = rootView.findViewById(R.id.bg_icon_image);
            FrameLayout.LayoutParams bgImageParams = (FrameLayout.LayoutParams)bgImage.getLayoutParams();
            bgImageParams.width = imageSize;
            bgImageParams.height = imageSize;
            bgImage.setLayoutParams(bgImageParams);
        }
        SelectedViewHolder holder = new SelectedViewHolder(this, rootView);
        this.views.add(holder);
        return holder;
    }

    /**
     * Only the removed row is notified, so later rows keep the positions captured when they were
     * bound; removeItemAndShift also rebinds them.
     */
    public void removeItem(int position)
    {
        notifyItemRemoved(position);
    }

    public void removeItemAndShift(int position)
    {
        notifyItemRemoved(position);
        // Marks items.size() rows from the removed position as changed; e.g. removing position 1
        // from four items leaves size 3 and rebinds rows 1 to 3.
        notifyItemRangeChanged(position, this.items.size());
    }
}
