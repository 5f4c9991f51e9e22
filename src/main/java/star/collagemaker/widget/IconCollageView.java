/*
 * One tile in a list of collage layouts: a background image, a centered container for the caller's
 * child views, a selection mask and a shadow view drawn from a LayoutPuzzle. addView(View) and
 * removeAllViews are redirected into the container, so callers fill the tile as if it were a plain
 * layout. Selection shows only through the mask's visibility, not through View's own selected
 * state. On small screens the inner views are resized in code to fixed dp sizes.
 */
package star.collagemaker.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import star.collagemaker.activity.MemoryLimits;
import star.collagemaker.lib.bitmap.BitmapUtils;
import star.collagemaker.lib.collage.builder.LayoutPuzzle;
import star.collagemaker.lib.util.ScreenUtil;
import star.collagemaker.lovecollagemaker.R;
import star.collagemaker.view.ShadowBackgroundView;

/**
* 每个list项
*/
public class IconCollageView extends RelativeLayout {

    private ImageView bgImage;
    private RelativeLayout container;
    private View selectedMask;
    private ShadowBackgroundView shadowView;

    public IconCollageView(final Context context) {
        super(context);
        initViews();
    }

    /**
     * 初始化view
     */
    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_icon_collage, this, true);

        bgImage = findViewById(R.id.bg_image);
        container = findViewById(R.id.conteneur);
        selectedMask = findViewById(R.id.selected_mask);
        shadowView = findViewById(R.id.icon_shadow_view);

        // Background and mask become 57 dp squares and container and shadow 55 dp, all centered,
        // so (57 - 55) / 2 = 1 dp of background and mask shows on each side of the content.
        if (MemoryLimits.isSmallScreen()) {
            RelativeLayout.LayoutParams bgImageLp = new RelativeLayout.LayoutParams(ScreenUtil.dpToPx(getContext(), 57.0F), ScreenUtil.dpToPx(getContext(), 57.0F));
            bgImageLp.addRule(CENTER_IN_PARENT, RelativeLayout.TRUE);
            bgImage.setLayoutParams(bgImageLp);

            RelativeLayout.LayoutParams containerLp = new RelativeLayout.LayoutParams(ScreenUtil.dpToPx(getContext(), 55.0F), ScreenUtil.dpToPx(getContext(), 55.0F));
            containerLp.addRule(CENTER_IN_PARENT, RelativeLayout.TRUE);
            container.setLayoutParams(containerLp);

            RelativeLayout.LayoutParams selectedMaskLp = new RelativeLayout.LayoutParams(ScreenUtil.dpToPx(getContext(), 57.0F), ScreenUtil.dpToPx(getContext(), 57.0F));
            selectedMaskLp.addRule(CENTER_IN_PARENT, RelativeLayout.TRUE);
            selectedMask.setLayoutParams(selectedMaskLp);

            // Reuses the container's params object, so shadow and container share one LayoutParams
            // instance with the same 55 dp size and centering rule.
            shadowView.setLayoutParams(containerLp);
        }
    }

    /**
     * Leaves bgImage null, so setBgBitmap must not be called on a recycled tile.
     */
    public void recycle() {
        BitmapUtils.recycleImageView(bgImage);
        bgImage = null;
    }

    /**
     * Only this one-argument overload is redirected; the other addView overloads still add to the
     * tile itself. Until container is found the call does nothing.
     */
    @Override
    public void addView(View child) {
        if (container != null) {
            container.addView(child);
        }
    }

    /**
     * Empties only the container, so the background, mask and shadow stay in place.
     */
    @Override
    public void removeAllViews() {
        if (container != null) {
            container.removeAllViews();
        }
    }

    public void setBgBitmap(final Bitmap bitmap) {
        bgImage.setImageBitmap(bitmap);
    }

    public void setPuzzle(LayoutPuzzle puzzle) {
        shadowView.setPuzzle(puzzle);
    }

    /**
     * super is not called, so isSelected() on this view does not change; the mask's visibility
     * alone shows the state.
     */
    @Override
    public void setSelected(final boolean isSelected) {
        if (isSelected) {
            selectedMask.setVisibility(View.VISIBLE);
        } else {
            selectedMask.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Calls enableSoftwareLayer on the shadow view before changing its visibility, so the layer
     * setting is in place when the shadow is shown.
     */
    public void setShadowVisibility(int visibility) {
        shadowView.enableSoftwareLayer(shadowView);
        shadowView.setVisibility(visibility);
    }
}
