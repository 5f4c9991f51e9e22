/*
 * Shows one prebuilt preview per collage layout in a RecyclerView list. The constructor builds an
 * IconCollageView for each LayoutPuzzle, in the same order, and keeps them for the adapter's life.
 * Binding moves a stored preview into a plain FrameLayout cell rather than inflating anything.
 * applyImages fills every preview with the user's bitmaps and any background. release recycles
 * those bitmaps and views, after which the adapter has no items. Taps go through
 * CollageClickListener to the listener given to setListener.
 */
package star.collagemaker.widget.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import star.collagemaker.activity.MemoryLimits;
import star.collagemaker.lib.bitmap.BitmapScaler;
import star.collagemaker.lib.bitmap.BitmapUtils;
import star.collagemaker.lib.collage.CollageScale;
import star.collagemaker.lib.collage.CollageSlotInfo;
import star.collagemaker.lib.collage.ImageExtras;
import star.collagemaker.lib.collage.builder.LayoutPuzzle;
import star.collagemaker.lib.collage.layout.BaseCollageView;
import star.collagemaker.lib.filter.blur.BlurFilter;
import star.collagemaker.lib.util.ScreenUtil;
import star.collagemaker.background.BackgroundManager;
import star.collagemaker.bitmapsource.BaseBitmapSource;
import star.collagemaker.widget.IconCollageView;

public class CollageAdapter extends RecyclerView.Adapter
{
    /**
     * Position drawn as selected; only setSelectedIndex changes it.
     */
    private int selected = 0;
    private Context context;
    /**
     * Index i holds the preview for puzzles index i; applyImages and bindHolder rely on this
     * alignment.
     */
    private List<IconCollageView> views;
    /**
     * Blurred background shared by the blur-background puzzles: it is built from the first such
     * puzzle that yields one, reused while it is not recycled, and recycled by release.
     */
    private Bitmap bgBitmap;
    private List<LayoutPuzzle> puzzles;
    /**
     * Package-visible so CollageClickListener can read it; while null, taps are ignored.
     */
    OnCollageItemClickListener listener;

    public CollageAdapter(Context context, List<LayoutPuzzle> puzzles)
    {
        this.context = context;
        this.puzzles = puzzles;
        this.views = new ArrayList();

        for (LayoutPuzzle puzzle : puzzles)
            addPuzzleView(puzzle);
    }

    private void addPuzzleView(LayoutPuzzle puzzle) {
        IconCollageView icv = new IconCollageView(this.context);
        icv.setLayoutParams(new ViewPager.LayoutParams());

        // The puzzle's own slot views become children of the preview, so applyImages can fill them
        // by walking the puzzle.
        for (BaseCollageView collageView : puzzle.getCollageViews()) {
            icv.addView(collageView);
        }

        this.views.add(icv);
    }

    @Override
    public int getItemCount()
    {
        return this.views.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
    {
        bindHolder((CollageViewHolder)viewHolder, position);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder viewHolder)
    {
        clearHolder((CollageViewHolder)viewHolder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
    {
        return createHolder(viewGroup, viewType);
    }

    /**
     * Walks puzzles and previews in step with viewIndex. For each puzzle, a blur background is
     * built only when bgBitmap is missing or recycled, and a resource background is looked up by
     * name. Each slot view then gets its bitmap, flipped as its extras ask, plus a padding of 3
     * scaled px.
     */
    public void applyImages(List<Bitmap> bitmapList)
    {
        CollageScale collageScale = CollageScale.getInstance();
        int viewIndex = 0;

        for (LayoutPuzzle puzzle : puzzles) {
            CollageSlotInfo bgSlotInfo = puzzle.getBgSlotInfo();
            if ((bgSlotInfo != null) && (bgSlotInfo.isBlurBackground())) {
                int slotIndex;
                Bitmap resizedBitmap, tmpBitmap;
                if ((bgBitmap == null) || (bgBitmap.isRecycled())) {
                    // The background image index is 1-based, so index 2 reads bitmapList entry 1.
                    // An index of 0, or one past the list, builds no blur; the preview still gets
                    // the current bgBitmap, which may be null.
                    slotIndex = bgSlotInfo.getImageIndex() - 1;
                    if ((bitmapList.size() > slotIndex) && (slotIndex >= 0)) {
                        tmpBitmap = bitmapList.get(slotIndex);
                        if ((tmpBitmap != null) && (!tmpBitmap.isRecycled())) {
                            // The source image goes through scaleBitmap with 256 by 256 before it
                            // is blurred.
                            resizedBitmap = BitmapScaler.scaleBitmap(tmpBitmap, 256, 256);
                            if ((resizedBitmap != null) && (!resizedBitmap.isRecycled()))
                            {
                                bgBitmap = BlurFilter.blur(resizedBitmap, 10, true);
                                views.get(viewIndex).setBgBitmap(bgBitmap);
                            }
                        }
                    }
                }
                // This runs even when the blur was reused, so later blur puzzles show the first
                // one's bitmap.
                views.get(viewIndex).setBgBitmap(bgBitmap);
            }
            // Resource backgrounds are looked up by name in BackgroundManager. They go to their
            // own view only, so bgBitmap keeps the blur for later blur puzzles.
            if ((bgSlotInfo != null) && (bgSlotInfo.isResourceBackground()) && (viewIndex < views.size())) {
                BaseBitmapSource bgItem = (BaseBitmapSource)BackgroundManager.getInstance(context).findItemByName(bgSlotInfo.getBackgroundName());
                Bitmap resourceBitmap = bgItem.getBitmap();
                IconCollageView puzzleView = views.get(viewIndex);
                puzzleView.setBgBitmap(resourceBitmap);
                int localPadding = (int)collageScale.scalePx(2.0F);
                puzzleView.setPuzzle(puzzle);
                puzzleView.setShadowVisibility(View.VISIBLE);
            }
            int imageIndex = 0;
            for (BaseCollageView collageView : puzzle.getCollageViews()) {
                ImageExtras imageExtras = collageView.getImageExtras();
                // slot indices are 1-based; views without one take the images in order
                int slotIndex = imageExtras.getImageIndex() - 1;
                // For extras indices 0, 2, 0 this reads list entries 0, 1 and 1, because the
                // counter advances only for unindexed views.
                if (slotIndex < 0)
                    slotIndex = imageIndex++;
                Bitmap tmpBitmap = bitmapList.get(slotIndex);
                // Both flips can apply; the vertical flip works on the result of the horizontal
                // one.
                if (imageExtras.isFlipHorizontal())
                    tmpBitmap = BitmapUtils.flipHorizontal(tmpBitmap, false);
                if (imageExtras.isFlipVertical())
                    tmpBitmap = BitmapUtils.flipVertical(tmpBitmap, false);
                collageView.setImageBitmap(tmpBitmap, null, 1.0F, 1.0F);
                collageView.setPaddingLayout(collageScale.scalePx(3.0F));
            }
            // Advanced once per puzzle, whatever its background, so views stays in step with
            // puzzles.
            viewIndex++;
        }
    }

    /**
     * Detaches the stored preview from a recycled cell so another cell can add it, since an
     * Android view can have only one parent.
     */
    public void clearHolder(CollageViewHolder holder)
    {
        ((ViewGroup)holder.itemView).removeAllViews();
    }

    public void bindHolder(CollageViewHolder holder, int position)
    {
        FrameLayout root = (FrameLayout)holder.itemView;
        // A reused cell may still hold the preview it showed last, which must be removed before
        // another is added.
        root.removeAllViews();

        IconCollageView iconView = this.views.get(position);
        if (position == this.selected)
            iconView.setSelected(true);
        else
            iconView.setSelected(false);
        root.addView(iconView);
        // A new listener on each bind captures this position and preview.
        root.setOnClickListener(new CollageClickListener(this, iconView, position));
    }

    public void setListener(OnCollageItemClickListener listener)
    {
        this.listener = listener;
    }

    public CollageViewHolder createHolder(ViewGroup viewGroup, int viewType)
    {
        FrameLayout layout = new FrameLayout(this.context);
        // Cells are 70 dp wide on small screens and 100 dp otherwise, and as tall as the list.
        layout.setLayoutParams(new RecyclerView.LayoutParams(ScreenUtil.dip2px(context, MemoryLimits.isSmallScreen() ? 70.0F : 100.0F), ViewGroup.LayoutParams.MATCH_PARENT));
        return new CollageViewHolder(layout);
    }

    /**
     * Recycles the shared blur, empties and recycles every preview, drops them so getItemCount
     * returns 0, and clears the image of each puzzle's slot views. Only the constructor builds
     * previews, so this adapter shows nothing afterwards.
     */
    public void release()
    {
        if ((this.bgBitmap != null) && (!this.bgBitmap.isRecycled()))
        {
            this.bgBitmap.recycle();
            this.bgBitmap = null;
        }
        Iterator iter = views.iterator();
        while (iter.hasNext())
        {
            IconCollageView collageView = (IconCollageView)iter.next();
            collageView.removeAllViews();
            collageView.recycle();
        }

        this.views.clear();

        for (Iterator collageIterator = this.puzzles.iterator(); collageIterator.hasNext(); ) {
            for (BaseCollageView collageView : ((LayoutPuzzle)collageIterator.next()).getCollageViews()) {
                collageView.setImageBitmap(null);
            }
        }
    }

    public void setSelectedIndex(int index)
    {
        this.selected = index;
        // Every row is redrawn because the previously selected position is not kept.
        notifyDataSetChanged();
    }
}
