/*
 * A zoomable, pannable image cell of a collage, built on the ImageViewTouch view. It keeps the
 * cell rectangle in parent coordinates plus a copy inset by the padding; the inset rectangle sets
 * the RelativeLayout margins and size. setLocationRect must run before any adjust, padding or
 * touch call, because those read both rectangles. Each edge adjustment and each child or overlay
 * change is forwarded to an optional linked CollageElement. Touches are gated by the attached
 * LayoutPuzzle, hit-tested against the cell or its border shape, and reported back as idle
 * changes, long clicks and single-tap selection.
 */
package star.collagemaker.lib.collage.layout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import star.collagemaker.lib.collage.BorderDraw;
import star.collagemaker.lib.collage.CollageSnapshotView;
import star.collagemaker.lib.collage.ImageExtras;
import star.collagemaker.lib.collage.LayoutDraw;
import star.collagemaker.lib.collage.PaddingLayoutDraw;
import star.collagemaker.lib.collage.builder.LayoutPuzzle;
import star.collagemaker.lib.filter.gpu.FilterType;
import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

/**
 * The default collage layout view
 *
 */
public class BaseCollageView extends ImageViewTouch implements ImageViewTouch.OnImageViewTouchSingleTapListener, CollageElement {
    /**
     * When set and no LayoutDraw is attached, onDraw lays a translucent dark fill over the image.
     */
    private boolean avoid;
    /**
     * Inset applied on every side of bounds to get paddedBounds; when the LayoutDraw is a
     * PaddingLayoutDraw, new padding goes to that draw and this value stays as it was.
     */
    private float paddingLayout;
    /**
     * Linked element that receives the same geometry calls and child or overlay changes this view
     * receives.
     */
    private CollageElement layoutListener;
    /**
     * When non-null it replaces all of the default drawing in onDraw, and when it is a BorderDraw
     * its shape decides hitTest.
     */
    private LayoutDraw layoutDraw;
    private boolean maskColorEnabled;
    private int maskColor;
    /**
     * Kept here so that createSnapshot, setmBitmap and CollageSnapshotView can reach the current
     * image.
     */
    private Bitmap bitmap;
    /**
     * Cell rectangle in parent coordinates; edited in place by the adjust methods and used by
     * hitTest.
     */
    protected RectF bounds;
    /**
     * bounds shrunk by paddingLayout on each side; this rectangle is what sets the view's margins
     * and size.
     */
    protected RectF paddedBounds;
    /**
     * Set only by the first setLocationRect call and never changed afterwards.
     */
    private RectF originalBounds;
    /**
     * When true, panBy translates by the raw amount instead of calling the library's panBy, and
     * the minimum zoom drops from 1.0 to 0.1.
     */
    private boolean freeMove;
    private int imageSize;
    private Uri oriImageUri;
    private ImageExtras imageExtras;
    private String name;
    private SelectionListener selectedLayoutListener;
    private FilterType gpuFilterType = FilterType.NOFILTER;
    /**
     * Both constructors call this, so every instance starts unnamed, with free move off, and with
     * its long-click and single-tap listeners registered.
     */
    private void init() {
        freeMove = false;
        avoid = false;
        name = null;
        setOnLongClickListener(new ItemLongClickListener(this));
        setSingleTapListener(this);
    }

	public BaseCollageView(Context context) {
		super(context, null);
        init();
	}

	public BaseCollageView(Context context, AttributeSet attrs) {
		super(context, attrs);
        init();
	}

    @Override
    public void onSingleTapConfirmed() {
        // A single tap is reported only when a selection listener is set; otherwise it is ignored.
        if(selectedLayoutListener != null) {
            selectedLayoutListener.onSelected(this);
        }
    }

    /**
     * Writes paddedBounds into the current params, rounding to the nearest pixel, so a left of
     * 10.6 gives a margin of 11. An inverted rectangle, from padding larger than half the cell,
     * leaves the params as they are.
     */
    private void syncLayoutParams() {
        if (paddedBounds.left <= paddedBounds.right && paddedBounds.top <= paddedBounds.bottom) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)getLayoutParams();
            layoutParams.leftMargin = ((int)(0.5F + paddedBounds.left));
            layoutParams.topMargin = ((int)(0.5F + paddedBounds.top));
            layoutParams.width = ((int)(0.5F + paddedBounds.width()));
            layoutParams.height = ((int)(0.5F + paddedBounds.height()));
        }
    }


    /**
     * A new params object is built, so any rules set on the previous params are dropped. The
     * constructor's truncated size is then replaced by rounded values: a width of 99.6 first gives
     * 99, then 100.
     */
    private void applyNewLayoutParams() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int)paddedBounds.width(), (int)paddedBounds.height());
        layoutParams.leftMargin = ((int)(0.5F + paddedBounds.left));
        layoutParams.topMargin = ((int)(0.5F + paddedBounds.top));
        layoutParams.width = ((int)(0.5F + paddedBounds.width()));
        layoutParams.height = ((int)(0.5F + paddedBounds.height()));
        setLayoutParams(layoutParams);
    }

    @Override
    public void panBy(double x, double y) {
        if(freeMove) {
            // The offset is placed in the library's scroll rectangle and applied directly as a
            // translation of the image.
            mScrollRect.set((float)x,(float)y,0,0);
            postTranslate(mScrollRect.left, mScrollRect.top);
        } else
            super.panBy(x,y);
    }


    /**
     * Moves the top edge of both rectangles by adjust, so a positive value shrinks the cell from
     * above. The params follow only while the height stays positive. Example: padded top 10 and
     * bottom 110 with adjust 5 give topMargin 15 and height (int)(1 + 95) = 96. The same value is
     * then passed on to the linked element.
     */
    @Override
    public void adjustTop(float adjust) {
        bounds.top += adjust;
        paddedBounds.top += adjust;
        if(paddedBounds.top < paddedBounds.bottom) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)getLayoutParams();
            layoutParams.topMargin = ((int)paddedBounds.top);
            layoutParams.height = ((int)(1.0F + paddedBounds.height()));
        }
        if(layoutListener != null) {
            layoutListener.adjustTop(adjust);
        }
    }
    
    /**
     * With free move the image may be zoomed out to 0.1 of its base size, otherwise not below 1.0;
     * the maximum is 4.0 in both cases.
     */
    public void setBitmapMatrix(Bitmap bitmap, Matrix matrix) {
        if(freeMove) {
            setImageBitmap(bitmap, matrix, 0.1f, 4.0f);
        } else
            setImageBitmap(bitmap, matrix, 1.0f, 4.0f);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap, Matrix matrix, float minScale, float maxScale) {
        // The bitmap is stored before the library call, so onDraw of a snapshot and createSnapshot
        // see it at once.
        this.bitmap = bitmap;
        // The display type is set to NONE before every bitmap change is handed to the library.
        setDisplayType(ImageViewTouchBase.DisplayType.NONE);
        super.setImageBitmap(bitmap, matrix, minScale, maxScale);
    }

    @Override
    public void getLocationRect(RectF rect) {
        rect.set(bounds);
    }

    @Override
    public void setLocationRect(RectF rect) {
        // Only the first rectangle is kept as the original; later moves leave it untouched.
        if(originalBounds == null) {
            originalBounds = new RectF(rect);
        }
        // A fresh copy is used, so later edits to the caller's rectangle do not move this view.
        bounds = new RectF(rect);
        paddedBounds = new RectF();
        // Example: rect (0, 0, 200, 100) with padding 4 gives padded (4, 4, 196, 96), which
        // becomes margins 4 and 4 and a size of 192 by 92.
        paddedBounds.left = bounds.left + paddingLayout;
        paddedBounds.right = bounds.right - paddingLayout;
        paddedBounds.top = bounds.top + paddingLayout;
        paddedBounds.bottom = bounds.bottom - paddingLayout;
        applyNewLayoutParams();
        if(layoutListener != null) {
            // The caller's rectangle, not the padded one, goes to the linked element.
            layoutListener.setLocationRect(rect);
        }
    }

    @Override
    public void removeChild( CollageElement element ) {
        // Removal is only forwarded; this view keeps no list of children.
        if( layoutListener != null )
            layoutListener.removeChild(element);
    }
    
    /**
     * Copies into the caller's rectangle the inner, padded area the view actually occupies.
     */
    public void getInnerRect(RectF rect) {
        rect.set(paddedBounds);
    }

    /**
     * Package-visible so ItemLongClickListener can read it; onTouchEvent reads it before its null
     * checks, so it must be set before touches arrive.
     */
    LayoutPuzzle layoutPuzzle;
    public void setLayoutPuzzle(LayoutPuzzle layoutPuzzle){
        this.layoutPuzzle = layoutPuzzle;
    }
    @Override
    public void adjustLeft(float adjust) {
        bounds.left += adjust;
        paddedBounds.left += adjust;
        // The margin and width are updated only while the cell keeps a positive width; the linked
        // element is told in either case.
        if(paddedBounds.left < paddedBounds.right) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)getLayoutParams();
            layoutParams.leftMargin = ((int)paddedBounds.left);
            layoutParams.width = ((int)(1.0F + paddedBounds.width()));
        }
        if(layoutListener != null) {
            layoutListener.adjustLeft(adjust);
        }
    }

    @Override
    public void addOverlay( CollageElement overlay ) {
    	if( layoutListener != null )
    		layoutListener.addOverlay(overlay);
    }

    @Override
    public void adjustRight(float adjust) {
        bounds.right += adjust;
        paddedBounds.right += adjust;
        // The left margin stays fixed, so only the width changes: padded 20 to 120 plus adjust 10
        // gives width (int)(1 + 110) = 111.
        if(paddedBounds.left < paddedBounds.right) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)getLayoutParams();
            layoutParams.width = ((int)(1.0F + paddedBounds.width()));
        }
        if(layoutListener != null) {
            layoutListener.adjustRight(adjust);
        }
    }

    @Override
    public void removeOverlay( CollageElement overlay ) {
        if( layoutListener != null )
            layoutListener.removeOverlay(overlay);
    }

    @Override
    public void adjustBottom(float adjust) {
        bounds.bottom += adjust;
        paddedBounds.bottom += adjust;
        // Only the height changes, because the top margin does not depend on the bottom edge.
        if(paddedBounds.top < paddedBounds.bottom) {
            ((RelativeLayout.LayoutParams)getLayoutParams()).height = ((int)(1.0F + paddedBounds.height()));
        }
        if(layoutListener != null) {
            layoutListener.adjustBottom(adjust);
        }
    }

    @Override
    public void addChild( CollageElement element ) {
        // Adding is only forwarded to the linked element; nothing is stored here.
        if( layoutListener != null )
            layoutListener.addChild(element);
    }

    @Override
    public boolean equals(Object obj) {
        // Equal names match; an unnamed element matches only itself.
        if(obj instanceof CollageElement && name != null) {
            return name.equals(((CollageElement)obj).getName());
        }
        // With no name, or when the other object is not a CollageElement, equality falls back to
        // identity.
        return this == obj;
    }

    /**
     * Takes a point in parent coordinates. Without a BorderDraw the test uses the outer bounds, so
     * a touch in the padding still counts. Example: bounds (100, 50, 300, 150) contain the point
     * (150, 60).
     */
    public boolean hitTest(float eventX, float eventY) {
        boolean result;
        if(!(getLayoutDraw() instanceof BorderDraw)) {
            RectF rect = new RectF();
            getLocationRect(rect);
            result = rect.contains(eventX, eventY);
        } else {
            // border shapes test against coordinates relative to this layout
            result = ((BorderDraw)getLayoutDraw()).contains(eventX - bounds.left, eventY - bounds.top);
        }
        return result;
    }

    /**
     * Builds a CollageSnapshotView at the same location carrying the name, bitmap, current display
     * matrix, mask, filter, size and source URI. ImageExtras, the LayoutDraw and the padding are
     * not copied. The snapshot is linked back to this view and draws with this view's live image
     * matrix.
     */
    public CollageSnapshotView createSnapshot() {
        CollageSnapshotView layout = new CollageSnapshotView(getContext());
        RectF rect = new RectF();
        getLocationRect(rect);
        // setLocationRect runs before setImageBitmap so that the snapshot already has layout
        // params and a size.
        layout.setLocationRect(rect);
        layout.setName(getName());
        layout.setImageBitmap(bitmap, getDisplayMatrix(), 1.0f, 4.0f);
        layout.setImageLayout(this);
        layout.setIsMaskColor(maskColorEnabled);
        layout.setMaskColor(maskColor);
        layout.setOriImageUri(oriImageUri);
        layout.setImageSize(imageSize);
        layout.setGpuFilterType(gpuFilterType);
        return layout;
    }

    public FilterType getGpuFilterType() {
        return gpuFilterType;
    }

    public ImageExtras getImageExtras() {
        return imageExtras;
    }

    public int getImageSize() {
        return imageSize;
    }

    public LayoutDraw getLayoutDraw() {
        return layoutDraw;
    }

    public int getMaskColor() {
        return maskColor;
    }

    @Override
    public String getName() {
        return name;
    }

    public Uri getOriImageUri() {
        return oriImageUri;
    }

    public float getPaddingLayout() {
        return paddingLayout;
    }
    /**
     * Counter read by ItemLongClickListener: any value above 1 makes the next long click only
     * reset it to 0.
     */
    int point=0;

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public Bitmap getmBitmap() {
        return bitmap;
    }

    public void flipHorizontal() {
        // A Y factor of -1 negates the vertical axis, turning the image upside down about the view
        // centre.
        mirror(1.0F, -1.0F);
        invalidate();
    }

    public void flipVertical() {
        // An X factor of -1 negates the horizontal axis, swapping left and right about the view
        // centre.
        mirror(-1.0F, 1.0F);
        invalidate();
    }

    /**
     * Mirrors the image about the view's centre: a factor of -1 flips that axis.
     */
    private void mirror(float scaleX, float scaleY) {
        // The scale goes into the library's supplementary matrix, so it stacks with the user's pan
        // and zoom instead of replacing them.
        mSuppMatrix.postScale(scaleX, scaleY, getWidth() / 2.0F, getHeight() / 2.0F);
        setImageMatrix(getImageViewMatrix());
    }

    /**
     * The photo starts centred and scaled to fill the whole cell, cropping what overflows.
     */
    @Override
    protected void getProperBaseMatrix(Drawable drawable, Matrix matrix) {
        // The larger of the two ratios fills the cell on both axes. Example: a 300 by 200 view and
        // a 600 by 300 image give ratios 0.5 and 0.667, so the scale is 0.667. The image becomes
        // 400 by 200 and is shifted by (300 - 400) / 2 = -50 horizontally and 0 vertically.
        float scale = Math.max(getWidth() / (float) drawable.getIntrinsicWidth(),
                getHeight() / (float) drawable.getIntrinsicHeight());
        matrix.reset();
        matrix.postScale(scale, scale);
        matrix.postTranslate((getWidth() - drawable.getIntrinsicWidth() * scale) / 2,
                (getHeight() - drawable.getIntrinsicHeight() * scale) / 2);
    }

    /**
     * The zoom of a matrix whether or not it mirrors the image, so that zooming keeps a mirror.
     */
    @Override
    protected float getScale(Matrix matrix) {
        // The length of the matrix's first column ignores its sign, so an X scale of -2 reports a
        // zoom of 2.
        return (float) Math.hypot(getValue(matrix, Matrix.MSCALE_X), getValue(matrix, Matrix.MSKEW_Y));
    }

    public boolean isAvoid() {
        return avoid;
    }

    public boolean isMaskColorEnabled() {
        return maskColorEnabled;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // An attached LayoutDraw does all the drawing, so the avoid and mask fills are skipped for
        // it.
        if(layoutDraw != null) {
            layoutDraw.draw(canvas);
        } else {
                super.onDraw(canvas);

            if(avoid) {
                canvas.drawColor(Color.parseColor("#99000000"));
            }

            // The mask is drawn after the avoid fill, so when both are on the mask colour lies on
            // top.
            if(maskColorEnabled) {
                canvas.drawColor(maskColor);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = false;
        // With touches disabled the event is dropped and false is returned.
        if(layoutPuzzle.isTouchEnabled()) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Local coordinates are moved into parent coordinates by adding the cell's left
                // and top, which is what hitTest expects.
                result = hitTest(event.getX() + bounds.left, event.getY() + bounds.top);
                // Only a down inside the cell or its shape reaches the library and returns true. A
                // miss returns false, so under Android's dispatch the rest of that gesture goes
                // elsewhere.
                if (result) {
                    super.onTouchEvent(event);
                }
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                super.onTouchEvent(event);
                if (layoutPuzzle != null) {
                    // A move marks the puzzle busy; the up below marks it idle again before the
                    // library finishes the gesture.
                    layoutPuzzle.setIdle(false);
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                if (layoutPuzzle != null) {
                    layoutPuzzle.setIdle(true);
                }
                super.onTouchEvent(event);
            }
        }
        // Only a down can return true; moves and ups return false.
        return result;
    }

    public void setFreeMove(boolean movable) {
        freeMove = movable;
    }

    public void setGpuFilterType(FilterType filterType) {
        gpuFilterType = filterType;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        if(freeMove) {
            // A null matrix leaves the starting placement to the library, with the same zoom
            // limits as setBitmapMatrix.
            setImageBitmap(bitmap, null, 0.1f, 4.0f);
        } else
            setImageBitmap(bitmap, null, 1.0f, 4.0f);
    }

    public void setImageExtras(ImageExtras imageExtras) {
        this.imageExtras = imageExtras;
    }

    public void setImageSize(int imageSize) {
        this.imageSize = imageSize;
    }

    public void setIsAvoid(boolean avoid) {
        this.avoid = avoid;
    }

    public void setIsMaskColor(boolean maskColorEnabled) {
        this.maskColorEnabled = maskColorEnabled;
    }

    public void setLayoutDraw(LayoutDraw layoutDraw) {
        this.layoutDraw = layoutDraw;
    }

    public void setLayoutListener(CollageElement collageElement) {
        layoutListener = collageElement;
    }

    public void setMaskColor(int maskColor) {
        this.maskColor = maskColor;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOriImageUri(Uri oriImageUri) {
        this.oriImageUri = oriImageUri;
    }

    /**
     * setLocationRect must have run first, because bounds and paddedBounds are read here.
     */
    public void setPaddingLayout(float padding) {
        if( layoutDraw instanceof PaddingLayoutDraw ) {
            ( (PaddingLayoutDraw)layoutDraw).setPadding(padding);
        } else {
            paddingLayout = padding;
        }
        
        // With a PaddingLayoutDraw the padded rectangle is rebuilt from the unchanged
        // paddingLayout. Otherwise, bounds (0, 0, 200, 100) with padding 10 give (10, 10, 190,
        // 90).
        paddedBounds.left = bounds.left + paddingLayout;
        paddedBounds.right = bounds.right - paddingLayout;
        paddedBounds.top = bounds.top + paddingLayout;
        paddedBounds.bottom = bounds.bottom - paddingLayout;
        syncLayoutParams();
    }

    public void setSelectedLayoutListener(SelectionListener selectionListener) {
        selectedLayoutListener = selectionListener;
    }

    public void setmBitmap(Bitmap bitmap) {
        // The old bitmap is recycled only when it differs from the new one and is not already
        // recycled, so setting the same bitmap again keeps it usable.
        if(this.bitmap != null && this.bitmap != bitmap && !this.bitmap.isRecycled()) {
            this.bitmap.recycle();
        }
        this.bitmap = bitmap;
    }
}
