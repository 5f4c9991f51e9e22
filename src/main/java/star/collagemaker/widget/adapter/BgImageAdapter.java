/*
 * Shows blurred thumbnails of the photos in a collage as a horizontal list. The constructor
 * collects each distinct image Uri from the collage views and starts a thread running
 * BlurRunnable. That runnable writes one blurred JPEG per Uri under cacheKeys and posts
 * BlurFinishedRunnable back through the handler. Until that finish step sets loaded, the adapter
 * reports zero rows. Binding loads the cached file for each row, and a click goes through
 * BgImageClickListener to imageListener and then to updateSelection.
 */
package star.collagemaker.widget.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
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
import star.collagemaker.lib.collage.layout.BaseCollageView;
import star.collagemaker.lib.storage.ImageSaver;
import star.collagemaker.lib.util.ScreenUtil;
import star.collagemaker.lovecollagemaker.R;
import star.collagemaker.view.CollageViewListener;

/**
 * The rows follow imageUris by index: row i shows the file cacheKeys[i] and on click reports
 * imageUris.get(i).
 */
public class BgImageAdapter extends RecyclerView.Adapter {

    /**
     * Static, so every instance shares the highlighted position; setSelectedIndex changes it
     * without calling notifyItemChanged.
     */
    private static int selectedIndex;
    /**
     * Holds one cache file name for each of the positions 0 to 19.
     */
    String[] cacheKeys = new String[20];
    /**
     * Created on the constructing thread, so the finish step that BlurRunnable posts runs on that
     * thread's looper rather than on the worker.
     */
    Handler handler = new Handler();
    /**
     * Stays false while the worker thread is blurring, so getItemCount returns 0 and nothing binds
     * to files that are not written yet.
     */
    boolean loaded = false;
    OnImageChosenListener imageListener;
    Context context;
    /**
     * Runs once on a new Thread started at the end of the constructor.
     */
    Runnable loadTask = new BlurRunnable(this);
    /**
     * Holds the distinct image Uris in the order the collage views are iterated.
     */
    List imageUris;
    /**
     * Keeps every holder ever created, even after it is recycled, so releaseBitmaps can clear all
     * of their icons.
     */
    private List holders;
    /**
     * Receives onViewStart from the worker thread and onViewEnd from the finish step.
     */
    CollageViewListener loadCallback;

    /**
     * The callback is set before the thread starts, so BlurRunnable sees it when it calls
     * onViewStart.
     */
    public BgImageAdapter(Context context, List imageViews, CollageViewListener loadCallback) {
        this.context = context;
        this.holders = new ArrayList<>();
        imageUris = new ArrayList<>();

        for (int i = 0; i < 20; i++) {
            // Builds names such as bg_image_blur_cache0.jpg for position 0 and
            // bg_image_blur_cache19.jpg for position 19.
            this.cacheKeys[i] = "bg_image_blur_cache" + i + ".jpg";
        }
        // When imageViews is null, imageUris stays empty and the worker blurs nothing.
        if (imageViews != null) {
            Iterator iterator = imageViews.iterator();

            while (iterator.hasNext()) {
                BaseCollageView collageView = (BaseCollageView) iterator.next();
                Uri uri = collageView.getOriImageUri();
                // Views without an original image Uri add no row.
                if (uri != null) {
                    // the uri is only added when no equal uri is in the list yet
                    Iterator uriIterator = this.imageUris.iterator();
                    boolean isNew = true;

                    // Entries with a different string form are skipped by continue. If the
                    // iterator runs out, isNew stays true and the Uri is added. A match sets isNew
                    // to false before break. For example, views holding A, B and A give [A, B].
                    while (true) {
                        Uri u;
                        if (uriIterator.hasNext()) {
                            u = (Uri) uriIterator.next();
                            String uriText = u.toString();
                            if (null == uriText || !uriText.equals(uri.toString())) {
                                continue;
                            }

                            isNew = false;
                        }

                        if (isNew) {
                            this.imageUris.add(uri);
                        }
                        break;
                    }
                }
            }
        }
        setLoadCallback(loadCallback);
        // Starting the thread last means the Uri list is complete before the worker reads it.
        new Thread(loadTask).start();
    }

    public static void setSelectedIndex(int selected) {
        selectedIndex = selected;
    }

    final void updateSelection(int position) {
        // The old value is read before it is overwritten, so notifyItemChanged is called for both
        // the new and the previous position.
        int before = BgImageAdapter.selectedIndex;
        BgImageAdapter.selectedIndex = position;
        this.notifyItemChanged(position);
        this.notifyItemChanged(before);
    }

    @Override
    public int getItemCount() {
        // The list reports no rows until BlurFinishedRunnable sets loaded and calls
        // notifyDataSetChanged.
        return loaded ? imageUris.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        recycleHolder((BgImageViewHolder) viewHolder);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindHolder((BgImageViewHolder) viewHolder, i);
    }

    public void setLoadCallback(CollageViewListener collageViewListener) {
        this.loadCallback = collageViewListener;
    }

    public void recycleHolder(BgImageViewHolder bgImageViewHolder) {
        BitmapUtils.recycleImageView(bgImageViewHolder.icon);
    }

    /**
     * The bitmap still on the reused icon is recycled before the cached blur for this row is
     * loaded into it.
     */
    public void bindHolder(BgImageViewHolder bgImageViewHolder, int i) {
        BitmapUtils.recycleImageView(bgImageViewHolder.icon);
        bgImageViewHolder.icon.setImageBitmap(ImageSaver.load(this.cacheKeys[i]));
        // Labels are 1-based: position 0 shows B1.
        bgImageViewHolder.name.setText("B" + (i + 1));
        if (i == selectedIndex) {
            bgImageViewHolder.mask.setVisibility(View.VISIBLE);
        } else {
            bgImageViewHolder.mask.setVisibility(View.INVISIBLE);
        }
        // A new listener is made on each bind, so the click always reports the position this
        // holder was last bound to.
        bgImageViewHolder.itemView.setOnClickListener(new BgImageClickListener(this, i));
        // On small screens the name's top margin is removed.
        if (MemoryLimits.isSmallScreen()) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bgImageViewHolder.name.getLayoutParams();
            params.topMargin = 0;
            bgImageViewHolder.name.setLayoutParams(params);
        }
    }

    public void setImageListener(OnImageChosenListener onImageChosenListener) {
        this.imageListener = onImageChosenListener;
    }

    public BgImageViewHolder createHolder(ViewGroup viewGroup, int i) {
        // The item is inflated without a parent, so RecyclerView layout params are set right
        // afterwards.
        View itemView = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_bg_image_item, null);
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // These sizes must match the ColorAdapter items so that both lists lay out the same way.
        if (MemoryLimits.isSmallScreen()) {
            View rootView = itemView.findViewById(R.id.root_layout);
            // Small screens use a 70dp-wide item with a 50dp square icon area.
            rootView.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtil.dip2px(this.context, 70.0F), ViewGroup.LayoutParams.MATCH_PARENT));
            rootView.setMinimumWidth(ScreenUtil.dip2px(this.context, 70.0F));
            int iconWidth = ScreenUtil.dip2px(this.context, 50.0F);
            itemView.findViewById(R.id.bg_item_top_rl).setLayoutParams(new FrameLayout.LayoutParams(iconWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            itemView.findViewById(R.id.bg_item_layout).setLayoutParams(new RelativeLayout.LayoutParams(iconWidth, iconWidth));
        }
        // Every created holder is recorded for releaseBitmaps.
        BgImageViewHolder holder = new BgImageViewHolder(this, itemView);
        this.holders.add(holder);
        return holder;
    }

    /**
     * Recycles the icons of all recorded holders, then deletes all 20 cache files, whether or not
     * each was written.
     */
    public void releaseBitmaps() {
        Iterator iterator = this.holders.iterator();

        while (iterator.hasNext()) {
            BitmapUtils.recycleImageView(((BgImageViewHolder) iterator.next()).icon);
        }
        String[] keyArray = this.cacheKeys;
        int count = keyArray.length;

        for (int i = 0; i < count; ++i) {
            ImageSaver.delete(keyArray[i]);
        }
    }

}
