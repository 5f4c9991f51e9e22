/*
 * Lists the frames of the FrameList singleton as icon-and-name rows in a RecyclerView, with a mask
 * over the selected row. Rows are inflated from a layout, made smaller on small screens, and kept
 * in views so releaseImages can clear their icons. Taps go through BgItemClickListener, which
 * writes selectedPosition directly, calls listener and redraws the affected rows.
 */
package star.collagemaker.widget.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import star.collagemaker.activity.MemoryLimits;
import star.collagemaker.lib.bitmap.BitmapUtils;
import star.collagemaker.lib.util.ScreenUtil;
import star.collagemaker.lovecollagemaker.R;
import star.collagemaker.background.FrameList;
import star.collagemaker.bitmapsource.NamedBitmapSource;

public class FrameAdapter extends RecyclerView.Adapter
{
    /**
     * Package-visible so BgItemClickListener can move it; starts on the first frame.
     */
    int selectedPosition = 0;
    /**
     * Null until setListener is called; while null, taps are ignored.
     */
    BgSelectListener listener;
    private Context context;
    private FrameList source;
    private List<BgViewHolder> views;

    public FrameAdapter(Context context)
    {
        this.context = context;
        this.source = FrameList.getInstance(context);
        this.views = new ArrayList();
    }

    @Override
    public int getItemCount()
    {
        // The count is read from the frame list on every call.
        return this.source.getCount();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
    {
        bindHolder((BgViewHolder)viewHolder, position);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder viewHolder)
    {
        releaseHolder((BgViewHolder)viewHolder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
    {
        return createHolder(viewGroup, viewType);
    }

    public void setSelectedItem(NamedBitmapSource frameSource)
    {
        // Stores the frame's index only; the mask moves when rows are next bound.
        this.selectedPosition = source.indexOfFrame(frameSource);
    }

    public void releaseHolder(BgViewHolder holder)
    {
        // The icon is recycled when its row leaves the screen; bindHolder sets the item's bitmap
        // again when the row is reused.
        BitmapUtils.recycleImageView(holder.icon);
    }

    public void bindHolder(BgViewHolder holder, int position)
    {
        NamedBitmapSource bgItem = (NamedBitmapSource)source.getItem(position);
        holder.icon.setImageBitmap(bgItem.getBitmap());
        holder.name.setText(bgItem.getName());
        // A new listener on each bind captures this position and item, so a reused row never
        // reports the item it showed before.
        holder.icon.setOnClickListener(new BgItemClickListener(this, position, bgItem));

        // Every bind sets the mask either way, which also clears a mask left over from the row's
        // last use; INVISIBLE keeps the mask's space in the layout.
        if (position == this.selectedPosition) {
            holder.mask.setVisibility(View.VISIBLE);
        } else {
            holder.mask.setVisibility(View.INVISIBLE);
        }

        // On small screens the name sits directly under the icon, with no top margin.
        if (MemoryLimits.isSmallScreen()) {
            RelativeLayout.LayoutParams textLayoutParam = (RelativeLayout.LayoutParams)holder.name.getLayoutParams();
            textLayoutParam.topMargin = 0;
            holder.name.setLayoutParams(textLayoutParam);
        }
    }

    public void setListener(BgSelectListener bgSelectListener)
    {
        this.listener = bgSelectListener;
    }

    public BgViewHolder createHolder(ViewGroup viewGroup, int viewType)
    {
        // Inflated without a parent, so the layout file's root params are not applied and are set
        // here instead.
        View rootView = ((LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_bg_image_item, null);
        rootView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Small screens get a 70 dp wide row with a 50 dp square icon area.
        if (MemoryLimits.isSmallScreen()) {
            View rootLayout = rootView.findViewById(R.id.root_layout);
            rootLayout.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtil.dip2px(context, 70.0F), ViewGroup.LayoutParams.MATCH_PARENT));
            rootLayout.setMinimumWidth(ScreenUtil.dip2px(context, 70.0F));

            int iconWidth = ScreenUtil.dip2px(context, 50.0F);
            View topView = rootView.findViewById(R.id.bg_item_top_rl);
            topView.setLayoutParams(new FrameLayout.LayoutParams(iconWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

            View bgLayout = rootView.findViewById(R.id.bg_item_layout);
            bgLayout.setLayoutParams(new RelativeLayout.LayoutParams(iconWidth, iconWidth));
        }

        BgViewHolder holder = new BgViewHolder(this, rootView);
        // Kept so releaseImages can reach rows that are not bound at the moment.
        this.views.add(holder);
        return holder;
    }

    /**
     * Recycles the icon of every holder created so far, whether it is bound or not.
     */
    public void releaseImages()
    {
        Iterator itr = views.iterator();

        while (itr.hasNext())
            BitmapUtils.recycleImageView(((BgViewHolder)itr.next()).icon);
    }
}
