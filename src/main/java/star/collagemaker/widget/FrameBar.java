/*
 * Horizontal strip of frame choices: init inflates the layout and gives its RecyclerView a
 * horizontal layout manager and a FrameAdapter. The public methods pass the click listener, the
 * selected frame and image release on to that adapter, and each one does nothing while the adapter
 * is null.
 */
package star.collagemaker.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import star.collagemaker.bitmapsource.NamedBitmapSource;
import star.collagemaker.lovecollagemaker.R;
import star.collagemaker.widget.adapter.FrameAdapter;
import star.collagemaker.widget.adapter.BgSelectListener;

/**
 * 边框
 */
public class FrameBar extends FrameLayout {

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private FrameAdapter adapter;

    public FrameBar(final Context context){
        super(context);
        init();
    }

    /**
     * Runs from the constructor, so the adapter exists before any setter can be called.
     */
    public void init(){
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_frame_bar, this, true);
        recyclerView = findViewById(R.id.recycler_view);
        layoutManager = new LinearLayoutManager(getContext());
        // LinearLayoutManager is vertical by default; this makes the frames scroll sideways.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new FrameAdapter(getContext());
        recyclerView.setAdapter(adapter);
    }

    /**
     * Asks the adapter to release its images; the adapter and the RecyclerView themselves stay
     * attached.
     */
    public void release(){
        if (adapter != null){
            adapter.releaseImages();
        }
    }

    /**
     * @param l
     */
    public void setFrameOnItemClickListener(final BgSelectListener l){
        if (adapter != null){
            adapter.setListener(l);
        }
    }

    /**
     * Passes res to the adapter as the selected item; how it is matched against the list is left
     * to FrameAdapter.
     */
    public void setSelectRes(NamedBitmapSource res){
        if (adapter != null){
            adapter.setSelectedItem(res);
        }
    }
}
