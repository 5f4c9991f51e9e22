/*
 * Builds a vertical grid whose column count and cell sizing both come from spanCount, fed by the
 * stored provider. Taps reach listener through StickerForwarder. onDestroyView drops the adapter
 * and list via releaseViews. A later onCreateView rebuilds them from the stored provider, span
 * count and padding.
 */
package star.collagemaker.sticker.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import star.collagemaker.lovecollagemaker.R;
import star.collagemaker.sticker.provider.PackStickerProvider;
import star.collagemaker.sticker.adapter.StickerItemAdapter;

/**
 * Shows one sticker pack as a grid. Call setStickerProvider before the views are built, because pack
 * and column count are read only then.
 */
public class StickerFragment extends Fragment {

    OnStickerSelectedListener listener;

    private StickerItemAdapter adapter;
    private RecyclerView stickerList;
    /**
     * Used only if setStickerProvider is never called.
     */
    private int spanCount = 4;
    private PackStickerProvider stickerProvider;
    /**
     * -1 keeps the adapter's own default of 30.
     */
    private int itemPadding = -1;

    public StickerFragment() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_sticker, null, true);

        stickerList = contentView.findViewById(R.id.sticker_content);
        // vertical grid with spanCount columns
        stickerList.setLayoutManager(new GridLayoutManager(getContext(), spanCount, GridLayoutManager.VERTICAL, false));
        // The same spanCount goes to the adapter, which sizes cells at a quarter of the screen
        // width when it is 3.
        adapter = new StickerItemAdapter(getContext(), spanCount);
        adapter.setStickerProvider(stickerProvider);
        if (itemPadding != -1) {
            adapter.setItemPadding(itemPadding);
        }
        adapter.setItemClickListener(new StickerForwarder(this));
        stickerList.setAdapter(adapter);
        return contentView;
    }

    /**
     * Also called by StickerPagerAdapter.release; a second call only clears stickerList again.
     */
    public void releaseViews() {
        if (adapter != null) {
            adapter.clear();
            adapter = null;
        }
        stickerList = null;
    }

    public void setItemPadding(int padding) {
        itemPadding = padding;
    }

    /**
     * Takes effect even after the views exist, since StickerForwarder reads this field on each
     * click.
     */
    public void setListener(OnStickerSelectedListener listener) {
        this.listener = listener;
    }

    public void setStickerProvider(PackStickerProvider stickerProvider, int spanCount) {
        this.stickerProvider = stickerProvider;
        this.spanCount = spanCount;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        releaseViews();
    }
}
