/*
 * Shows the color palette as a scrolling Gallery with a pointer view over it, and reports the
 * color at the gallery's selection to the registered listeners. The constructor inflates the
 * layout and wires the gallery, its adapter and the selection listener. applyLayout then sizes the
 * gallery, its cells and the pointer from dp values. Selection changes flow from the gallery to
 * GalleryItemSelectedListener, which reads the two listener fields here.
 */
package star.collagemaker.lib.sysbackground.widget.colorgallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.Gallery;

import star.collagemaker.lib.sysbackground.color.BackgroundAdapter;
import star.collagemaker.lib.sysbackground.color.ColorPalette;
import star.collagemaker.lib.sysbackground.widget.listener.OnColorChosenListener;
import star.collagemaker.lib.sysbackground.widget.listener.OnColorSelectedListener;
import star.collagemaker.lib.sysbackground.widget.pointer.GalleryPointerView;
import star.collagemaker.lib.util.ScreenUtil;
import star.collagemaker.lovecollagemaker.R;

public class ColorGalleryView extends FrameLayout {

    private Context context;

    private Gallery gallery;

    private BackgroundAdapter adapter;

    private GalleryPointerView pointer;

    /**
     * Either or both listeners may be set; each one that is set gets every selection.
     */
    OnColorSelectedListener colorListener;
    OnColorChosenListener chooseListener;

    public ColorGalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_colorgallery, this, true);

        setupViews();
    }

    private void setupViews() {
        adapter = new BackgroundAdapter(context);
        gallery = findViewById(R.id.gallery);
        gallery.setAdapter(adapter);
        gallery.setUnselectedAlpha(1.1f);
        // Starts at the middle of the palette; with 21 colors, 21 / 2 gives position 10.
        gallery.setSelection(ColorPalette.colorCount / 2);

        gallery.setOnItemSelectedListener(new GalleryItemSelectedListener(this));
        pointer = findViewById(R.id.pointer);
    }

    public void applyLayout(int itemWidth, int itemHeight, int space, boolean pointToBottom) {
        // The gallery spans the full width and the item height in pixels, pinned to the bottom or
        // the top of this frame.
        if (pointToBottom) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, ScreenUtil.dpToPx(context, itemHeight),
                    Gravity.BOTTOM);
            gallery.setLayoutParams(params);

        } else {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, ScreenUtil.dpToPx(context, itemHeight),
                    Gravity.TOP);
            gallery.setLayoutParams(params);
        }

        gallery.setSpacing(ScreenUtil.dpToPx(context, space));
        // Adapter and pointer receive the dp values unconverted; the adapter does its own
        // conversion.
        adapter.setItemSize(itemWidth, itemHeight);

        pointer.setItemSize(itemWidth, itemHeight);
        // The pointer is only told its direction when pointToBottom is false; otherwise its
        // current direction is kept.
        if (!pointToBottom) {
            pointer.setPointToBottom(false);
        }
    }

    public void setListener(OnColorSelectedListener listener) {
        this.colorListener = listener;
    }

    public void setListener(OnColorChosenListener listener) {
        this.chooseListener = listener;
    }

    /**
     * Moves the gallery selection, which can trigger the selection listener to report the new
     * color.
     */
    public void setPointTo(int pos) {
        this.gallery.setSelection(pos);
    }

    public void setPointerColor(int color) {
        this.pointer.setTriangleColor(color);
    }


    public void setPointerVisibility(int visibility) {
        this.pointer.setVisibility(visibility);
    }
}
