package star.collagemaker.cutoutlayout.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import star.collagemaker.cutoutlayout.view.CutoutView;
import star.collagemaker.cutoutlayout.view.OnTouchDownListener;

/**
 * The photo with a CutoutView over it, which draws the lasso or the shape. The result is the
 * photo cut by it.
 */
public class CutoutLayout extends FrameLayout {

    private ImageView photoView;
    private CutoutView cutoutView;
    private Bitmap editBitmap;
    private int[] windowLocation = new int[2];

    public CutoutLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        photoView = new ImageView(context);
        addView(photoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        cutoutView = new CutoutView(context);
        addView(cutoutView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The magnifier copies the window around the touch, so the cutout view gets the window
        // and its place in it before any touch; onLayout keeps the place up to date.
        cutoutView.setWindowInfo((Activity) context, windowLocation);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        cutoutView.getLocationInWindow(windowLocation);
    }

    public void setOnTouchDownListener(OnTouchDownListener listener) {
        cutoutView.setOnTouchDownListener(listener);
    }

    public void setEditBitmap(Bitmap bitmap) {
        editBitmap = bitmap;
        photoView.setImageBitmap(bitmap);
    }

    public void setDraw(boolean draw) {
        cutoutView.setDraw(draw);
    }

    public void setShape(Bitmap shape, int index) {
        cutoutView.setShapeBitmap(shape, index);
    }

    public boolean hasDrawing() {
        return cutoutView.hasMask();
    }

    /**
     * The photo as shown, cut by the lasso or the shape and trimmed to the cut; transparent
     * outside it.
     */
    public Bitmap getResultBitmap() {
        // crop recycles the bitmap it is given, so it gets a copy of the photo.
        return cutoutView.crop(editBitmap.copy(Bitmap.Config.ARGB_8888, false), photoView.getImageMatrix(), getWidth(), getHeight());
    }
}
