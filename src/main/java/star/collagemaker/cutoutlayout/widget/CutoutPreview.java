/*
 * Builds a horizontally scrolling strip of square icons, one per shape in the shared repository,
 * created once when the view is made, and passes taps to a single optional callback.
 */
package star.collagemaker.cutoutlayout.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import star.collagemaker.cutoutlayout.shape.ShapeRepository;
import star.collagemaker.cutoutlayout.widget.adapter.OnItemClickCallback;
import star.collagemaker.lib.resource.BackgroundProvider;
import star.collagemaker.lib.util.ScreenUtil;

/**
 * A row of the ShapeRepository icons. Each icon's tag is its shape; a tap reports the icon and
 * its position.
 */
public class CutoutPreview extends HorizontalScrollView implements View.OnClickListener {

    private LinearLayout itemsView;
    private OnItemClickCallback tagClickCallback;

    public CutoutPreview(Context context) {
        super(context);
        setBackgroundColor(Color.parseColor("#303030"));
        itemsView = new LinearLayout(context);
        addView(itemsView);
        ShapeRepository shapes = ShapeRepository.getInstance(context);
        // 56 dp turned into pixels for the screen's density, used as both width and height of
        // every icon.
        int size = ScreenUtil.dpToPx(context, 56);
        for (int i = 0; i < shapes.getCount(); i++) {
            BackgroundProvider shape = (BackgroundProvider) shapes.getItem(i);
            ImageView itemView = new ImageView(context);
            itemView.setImageBitmap(shape.getIconBitmap());
            itemView.setTag(shape);
            itemView.setOnClickListener(this);
            itemsView.addView(itemView, new LinearLayout.LayoutParams(size, size));
        }
    }

    public void setTagClickCallback(OnItemClickCallback callback) {
        tagClickCallback = callback;
    }

    @Override
    public void onClick(View view) {
        // Taps that come before a callback is set are ignored.
        if (tagClickCallback != null) {
            // The child index equals the repository index, since icons are added in repository
            // order and nothing else enters itemsView.
            tagClickCallback.onItemClick(view, itemsView.indexOfChild(view));
        }
    }
}
