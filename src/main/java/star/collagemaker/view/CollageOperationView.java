/*
 * Builds a collage editor from one inflated layout that stacks a background image, a shadow view,
 * the photo collage, a mask image, a frame view and a sticker canvas, and renders those layers
 * into one output bitmap. A puzzle must be given through setPuzzle first, which also stores its
 * slot info in maskInfo. setImages then sizes each photo slot and passes a list of URIs to
 * loadImages, which loads one slot at a time through BitmapLoadTask callbacks. After the last slot
 * it applies the shadow, the first padding and the mask, then tells the action listener it is
 * done. Sticker canvas callbacks clear the locked flag on image stickers and post small runnables
 * to the handler to switch touch handling. getResultBitmap draws background, shadows, photo
 * layouts, mask, stickers and frames in that order, at a size taken from MemoryLimits.resultWidth
 * and the background's on-screen aspect ratio.
 */
package star.collagemaker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import star.collagemaker.activity.MemoryLimits;
import star.collagemaker.application.MyApplication;
import star.collagemaker.lib.bitmap.BitmapUtils;
import star.collagemaker.lib.bitmap.BitmapLoadTask;
import star.collagemaker.lib.collage.BooleanCallback;
import star.collagemaker.lib.collage.CollageScale;
import star.collagemaker.lib.collage.CollageSlotInfo;
import star.collagemaker.lib.collage.CollageView;
import star.collagemaker.lib.collage.Edge;
import star.collagemaker.lib.collage.SelectedLayoutView;
import star.collagemaker.lib.collage.builder.LayoutPuzzle;
import star.collagemaker.lib.collage.layout.BaseCollageView;
import star.collagemaker.lib.filter.gpu.FilterType;
import star.collagemaker.lib.instatextview.core.sticker.text.TextSticker;
import star.collagemaker.lib.sticker.core.StickerItem;
import star.collagemaker.lib.sticker.core.StickerModel;
import star.collagemaker.lib.sticker.listener.StickerSelectListener;
import star.collagemaker.lib.sticker.view.StickerCanvasView;
import star.collagemaker.lib.util.ScreenUtil;
import star.collagemaker.lovecollagemaker.R;
import star.collagemaker.background.BackgroundList;
import star.collagemaker.background.BackgroundManager;
import star.collagemaker.bitmapsource.BaseBitmapSource;
import star.collagemaker.bitmapsource.NamedBitmapSource;
import star.collagemaker.widget.StickerItemState;

/**
 * Receives selection, removal and edit events from the sticker canvas, which initView registers
 * with setStickerCallBack.
 */
public class CollageOperationView extends FrameLayout implements StickerSelectListener {
    private CollageActionListener collageImageLoadingListener;
    private CollageSlotInfo maskInfo;
    /**
     * Background the user picked explicitly. setBackground(int) and
     * setBackground(BaseBitmapSource) set it; releaseBitmaps and the first finished load in
     * loadImages set it back to null.
     */
    private BaseBitmapSource curBackgroundRes;
    private FrameImageView frameImageView;
    StickerCanvasView stickerCanvas;
    Handler handler;
    private InstaTextSelectListener textStickerListener;
    /**
     * Most recently selected text sticker. refreshTextSticker updates it, and onStickerRemoved
     * releases it and sets it to null.
     */
    private TextSticker lastStickerOperation;
    private StickerItemState selectedSticker;
    /**
     * Source whose name getResultBitmap records. It starts as item 0 of BackgroundManager and is
     * never cleared, so it can name a background that setBackground(Bitmap) has since replaced.
     */
    private BaseBitmapSource backgroundRes;
    private CollageView collageView;
    /**
     * Bitmap shown in bgImage and owned by this view: recycleBackground and releaseBitmaps recycle
     * it, so a bitmap passed to setBackground(Bitmap) must not be used elsewhere afterwards.
     */
    Bitmap backgroundBitmap;
    ImageView bgImage;
    /**
     * Height in pixels available to the canvas, computed on every onSizeChanged; updateLayoutSize
     * uses it as the height and four fifths of it as the width.
     */
    private int viewSize;
    private RelativeLayout selectLayout;
    /**
     * Stays true until the first loadImages run completes, which applies a padding of 10 once and
     * clears it; setIsCreatePadding can set it again.
     */
    private boolean createPadding = true;
    /**
     * When false, setAllpadding still rescales the layouts and the shadow view but does not pass
     * the padding to the collage view.
     */
    public boolean paddingEnabled = true;
    private boolean shadowEnabled = false;
    private boolean noSelectStickerTouch = true; //不选中贴纸时候不能操作
    /**
     * Number of flagged image stickers; addSticker raises it and onStickerRemoved lowers it.
     */
    private int shadowedstickerCount = 0;
    /**
     * True until the first onSizeChanged sizes this view from CollageScale; setPuzzle resizes the
     * child views only once it is false.
     */
    private boolean needsInit = true;
    private int layoutWidth;
    /**
     * Padding in unscaled units, as last passed to setAllpadding; getResultBitmap subtracts it on
     * both sides of the background size.
     */
    float padding;
    private float layoutRound;
    private LayoutPuzzle puzzle;
    private ImageView maskImage;
    /**
     * Transparent margin in pixels that addSticker adds on every side of a sticker bitmap.
     */
    private int stickerPadding = 5;
    ShadowBackgroundView shadowview;
    /**
     * Image URIs from setImages; setBlurBackground(int) also reads them by index.
     */
    private ArrayList images;
    CollageViewListener collageLoadingListener;
    private FilterType filter = FilterType.NOFILTER;
    /**
     * Chooses the larger image size factors in setImages; the smaller set is used when it is
     * false.
     */
    private boolean highLayoutSize = true;

    public CollageOperationView(Context context) {
        super(context);
        // Handler() binds to the constructing thread's looper, so every runnable posted later runs
        // on that thread.
        this.handler = new Handler();
        this.initView();
    }

    public CollageOperationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.handler = new Handler();
        this.initView();
    }

    /**
     * Inflates the layered layout into this view and wires the children together: the collage view
     * gets the selection container, the sticker canvas reports to this class, and collage moves
     * trigger InvalidateCallback.
     */
    private void initView() {
        LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_collage_operation, this, true);
        this.collageView = this.findViewById(R.id.collage_view);
        this.bgImage = this.findViewById(R.id.bg_image);
        this.maskImage = this.findViewById(R.id.mask_image);
        this.shadowview = this.findViewById(R.id.shadow_view);
        this.frameImageView = this.findViewById(R.id.frame_view);
        this.selectLayout = this.findViewById(R.id.select_layout_can);
        this.collageView.setSelectedLayoutCan(this.selectLayout);
        this.stickerCanvas = this.findViewById(R.id.surface_view);
        this.stickerCanvas.init();
        this.stickerCanvas.setStickerCallBack(this);
        this.stickerCanvas.setVisibility(VISIBLE);
        // Default background shown before any choice; curBackgroundRes stays null, so it does not
        // count as picked by the user.
        this.backgroundRes = (BaseBitmapSource) BackgroundManager.getInstance(this.getContext()).getItem(0);
        this.collageView.setOnMoveListener(new InvalidateCallback(this));
    }

    /**
     * Detaches the bitmap from bgImage before recycling it, so the image view never holds a
     * recycled bitmap.
     */
    private void recycleBackground() {
        this.bgImage.setImageBitmap(null);
        if(backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
            backgroundBitmap.recycle();
            backgroundBitmap = null;
        }
    }

    /**
     * Shows the mask view and replaces its bitmap with an asset chosen by memory class. Large
     * devices use the plain load; middle and low devices pass 2 and 4 as the extra argument. If
     * none of the three flags is set, the view is shown with a null bitmap.
     */
    private void setMaskImage(String maskName) {
        if(this.maskImage.getVisibility() != View.VISIBLE) {
            this.maskImage.setVisibility(View.VISIBLE);
        }

        // Frees the previous mask before the new one is loaded, so both are never held at once.
        BitmapUtils.recycleImageView(this.maskImage);
        Bitmap bitmap = null;
        if(MyApplication.islargeMemoryDevice) {
            bitmap = BitmapUtils.loadAssetBitmap(this.getResources(), maskName);
        } else if(MyApplication.isMiddleMemoryDevice) {
            bitmap = BitmapUtils.loadAssetBitmap(this.getResources(), maskName, 2);
        } else if(MyApplication.isLowMemoryDevice) {
            bitmap = BitmapUtils.loadAssetBitmap(this.getResources(), maskName, 4);
        }

        this.maskImage.setImageBitmap(bitmap);
    }

    @Override
    public void onStickerChanged() {
        // Posted rather than run at once, so touch handling changes only after the current
        // callback returns.
        this.handler.post(new EnableTouchPostRunnable(this));
    }

    // Loads the images one after another into the puzzle layouts, then finishes the setup
    public void loadImages(int layoutIndex, int uriIndex, List layouts, List uris) {
        // While layoutIndex is in range, one asynchronous load is started for that slot; the
        // callback receives both indexes and both lists.
        if(layoutIndex < layouts.size()) {
            BitmapLoadTask loader = new BitmapLoadTask();
            BaseCollageView layout = (BaseCollageView)layouts.get(layoutIndex);
            // The slot stays invisible while its bitmap loads.
            layout.setVisibility(View.INVISIBLE);
            // uris is indexed separately from layouts, so uriIndex must be a valid index into uris
            // or get throws IndexOutOfBoundsException.
            loader.setData(this.getContext(), (Uri)uris.get(uriIndex), layout.getImageSize());
            loader.setListener(new ImageLoadCallback(this, layout, uris, uriIndex, layoutIndex, layouts));
            loader.execute();
        } else {
            // Reached once layoutIndex passes the last layout, including at once when layouts is
            // empty.
            if(this.shadowEnabled) {
                this.shadowview.enableSoftwareLayer(this.shadowview);
                this.shadowview.setVisibility(View.VISIBLE);
            }

            // Padding is applied only on the first completed load. Clearing curBackgroundRes
            // leaves the background counted as not picked by the user.
            if(this.createPadding) {
                this.setAllpadding(10.0F);
                this.createPadding = false;
                this.curBackgroundRes = null;
            }

            if(this.maskInfo != null && this.maskInfo.hasMask()) {
                this.setMaskImage(this.maskInfo.getMaskPath());
            }

            if(this.collageImageLoadingListener != null) {
                this.collageImageLoadingListener.onActionEnd();
            }
        }
    }

    /**
     * Adds a bitmap as a new image sticker near (x, y) and makes it the only locked one. The scale
     * sets the sticker's height to a third of this view's height on small screens and a fifth
     * otherwise. For example, a view 800 px tall with a sticker height of 160 gives a scale of 800
     * / 5 / 160 = 1.0. Any exception is printed and swallowed, so the sticker may not be added.
     */
    public void addSticker(Bitmap bitmap, float x, float y, boolean flagged) {
        try {
            // Unlocks every existing image sticker so that only the new one ends up locked.
            Iterator stickerIterator = this.stickerCanvas.getStickers().iterator();

            StickerModel model;
            while(stickerIterator.hasNext()) {
                StickerItem item = (StickerItem)stickerIterator.next();
                model = item.getSticker();
                if(model instanceof StickerItemState) {
                    ((StickerItemState)model).setLocked(false);
                }
            }

            StickerItemState sticker = new StickerItemState(this.getWidth());
            sticker.setFlagged(flagged);
            sticker.setLocked(true);
            // Example: a 100x60 bitmap with stickerPadding 5 becomes a 110x70 ARGB_8888 bitmap
            // with the source drawn at offset (5, 5).
            Bitmap paddedBitmap = Bitmap.createBitmap(bitmap.getWidth() + this.stickerPadding * 2, bitmap.getHeight() + this.stickerPadding * 2, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(paddedBitmap);
            // Smooth edges when drawing scaled.
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            canvas.drawBitmap(bitmap, this.stickerPadding, this.stickerPadding, null);
            if(bitmap != null && bitmap.isRecycled()) {
                bitmap.recycle();
            }

            sticker.setBitmap(paddedBitmap);
            float scale;
            if(MemoryLimits.isSmallScreen()) {
                scale = (float)this.getHeight() / 3.0F / sticker.getHeight();
            } else {
                scale = (float)this.getHeight() / 5.0F / sticker.getHeight();
            }

            // The combined matrix starts as identity; the canvas receives the translation and the
            // scale as separate matrices.
            Matrix matrix = new Matrix();
            Matrix translateMatrix = new Matrix();
            Matrix scaleMatrix = new Matrix();
            scaleMatrix.postScale(scale, scale);
            // Offsets by half of the unpadded bitmap size. Integer division drops the half pixel,
            // so a width of 101 moves x left by 50.
            translateMatrix.postTranslate(x - (float)(bitmap.getWidth() / 2), y - (float)(bitmap.getHeight() / 2));
            this.selectedSticker = sticker;
            this.stickerCanvas.addSticker(sticker, matrix, translateMatrix, scaleMatrix);
            if(flagged) {
                ++this.shadowedstickerCount;
            }

            if(this.stickerCanvas.getVisibility() != View.VISIBLE) {
                this.stickerCanvas.setVisibility(View.VISIBLE);
            }

            this.stickerCanvas.refresh();
            // Selection is posted so it runs after the canvas has added and refreshed the sticker.
            this.handler.post(new SelectRunnable(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Replaces the photo and its original URI in the selected slot; it does nothing unless a
     * selected layout and its image layout both exist.
     */
    public void setSelectedImage(Bitmap bitmap, Uri uri) {
        SelectedLayoutView selectedLayout = this.collageView.getSelectedLayout();
        if(selectedLayout != null) {
            BaseCollageView selectedImageLayout = selectedLayout.getSelectedImageLayout();
            if(selectedImageLayout != null) {
                selectedImageLayout.setImageBitmap(bitmap);
                selectedImageLayout.setOriImageUri(uri);
            }
        }

    }

    /**
     * Unlike setBackground(BaseBitmapSource), this leaves backgroundRes and curBackgroundRes
     * unchanged.
     */
    public void setBackgroundRes(BaseBitmapSource res) {
        this.recycleBackground();
        // The blur case loads the first image asynchronously. If images is null or empty, nothing
        // is loaded and bgImage stays cleared.
        if(res.getName() == "bg_blur") {
            this.setBlurBackground(0);
        } else {
            this.backgroundBitmap = res.getBitmap();
            this.bgImage.setImageBitmap(this.backgroundBitmap);
        }

    }

    @Override
    public void onStickerSelected(StickerModel sticker) {
        if(sticker instanceof StickerItemState) {
            this.selectedSticker = (StickerItemState)sticker;
            // The lock state is read before the loop clears every lock, because the toggle depends
            // on it.
            boolean locked = this.selectedSticker.isLocked();
            Iterator stickerIterator = this.stickerCanvas.getStickers().iterator();

            while(stickerIterator.hasNext()) {
                StickerItem item = (StickerItem)stickerIterator.next();
                StickerModel model = item.getSticker();
                if(model instanceof StickerItemState) {
                    ((StickerItemState)model).setLocked(false);
                }
            }

            if(locked) {
                this.stickerCanvas.clearSelectedSticker();
                this.handler.post(new ResetTouchRunnable(this));
            } else {
                this.selectedSticker.setLocked(true);
                this.handler.post(new EnableTouchRunnable(this));
            }
        } else {
            this.lastStickerOperation = (TextSticker)sticker;
            this.handler.post(new EnableTouchDelayedRunnable(this));
        }

    }

    @Override
    public void onStickerRemoved() {
        // Uses the canvas's current removal target to update the flagged count and free the
        // sticker's bitmap, then asks the canvas to remove it.
        StickerModel curRemoveSticker = this.stickerCanvas.getCurRemoveSticker();
        if(curRemoveSticker instanceof StickerItemState) {
            if(((StickerItemState)curRemoveSticker).getFlagged()) {
                --this.shadowedstickerCount;
            }

            // Set only so the bitmap can be read before removal; it is set to null right after.
            this.selectedSticker = (StickerItemState)curRemoveSticker;
            Bitmap bitmap = this.selectedSticker.getBitmap();
            if(bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }

            this.stickerCanvas.removeCurSticker();
            this.selectedSticker = null;
            Iterator stickerIterator = this.stickerCanvas.getStickers().iterator();

            while(stickerIterator.hasNext()) {
                StickerItem item = (StickerItem)stickerIterator.next();
                StickerModel model = item.getSticker();
                if(model instanceof StickerItemState) {
                    ((StickerItemState)model).setLocked(false);
                }
            }
        } else if(curRemoveSticker instanceof TextSticker) {
            if(curRemoveSticker != null) {
                ((TextSticker)curRemoveSticker).release();
            }

            // The remembered text sticker is released too when it differs from the one removed,
            // and then forgotten.
            if(this.lastStickerOperation != null && this.lastStickerOperation != curRemoveSticker) {
                this.lastStickerOperation.release();
            }

            this.lastStickerOperation = null;
            this.stickerCanvas.removeCurSticker();
        }

        // Touch reset runs only when touch is disabled while no sticker is selected.
        if(this.noSelectStickerTouch) {
            this.handler.post(new ResetTouchInvalidateRunnable(this));
        }

    }

    @Override
    public void onStickerClicked(StickerModel sticker) {
    }

    @Override
    public void onNoStickerSelected() {
        // Clears the locked flag on every image sticker, so the next tap on any of them selects it
        // rather than deselecting it.
        Iterator stickerIterator = this.stickerCanvas.getStickers().iterator();

        while(stickerIterator.hasNext()) {
            StickerItem item = (StickerItem)stickerIterator.next();
            StickerModel model = item.getSticker();
            if(model instanceof StickerItemState) {
                ((StickerItemState)item.getSticker()).setLocked(false);
            }
        }

        if(this.noSelectStickerTouch) {
            // Delayed by 200 ms rather than posted at once.
            this.handler.postDelayed(new DisableTouchRunnable(this), 200L);
        }

    }

    @Override
    public void onStickerEdit() {
        // Opens the text editor only when the canvas's getCurRemoveSticker is the last selected
        // text sticker and a listener is set.
        if(this.textStickerListener != null && this.lastStickerOperation != null && this.lastStickerOperation == this.stickerCanvas.getCurRemoveSticker()) {
            this.textStickerListener.onInstaTextSelected(this.lastStickerOperation.getInstaText());
        }

    }

    /**
     * Switches the canvas to a 4:5 portrait shape. The collage layouts are scaled by the new size
     * divided by the current collage size plus padding on both sides. Example: viewSize 1000, an
     * 800x800 collage and padding 10 give a width of 800, a vertical scale of 1000 / 820 ≈ 1.22
     * and a horizontal scale of 800 / 820 ≈ 0.98.
     */
    public void updateLayoutSize() {
        RelativeLayout.LayoutParams bgParams = (RelativeLayout.LayoutParams)this.bgImage.getLayoutParams();
        bgParams.width = (int)((float)this.viewSize * 4.0F / 5.0F);
        bgParams.height = this.viewSize;
        float verticalScale = (float)bgParams.height / ((float)this.collageView.getHeight() + this.collageView.getPaddingLayout() * 2.0F);
        this.collageView.scaleLayoutsVertically(verticalScale);
        float horizontalScale = (float)bgParams.width / ((float)this.collageView.getWidth() + this.collageView.getPaddingLayout() * 2.0F);
        this.collageView.scaleLayoutsHorizontally(horizontalScale);
        // Changes this view's layout params in place; requestLayout makes the change take effect.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)this.getLayoutParams();
        layoutParams.width = (int)((float)this.viewSize * 4.0F / 5.0F);
        layoutParams.height = this.viewSize;
        this.requestLayout();
    }

    /**
     * Compares layout params, not measured sizes, so it is true after updateLayoutSize until
     * setPuzzle squares the background again.
     */
    public boolean isNonSquare() {
        RelativeLayout.LayoutParams bgParams = (RelativeLayout.LayoutParams)this.bgImage.getLayoutParams();
        return bgParams.width != bgParams.height;
    }

    public void rotateSelectedImage() {
        this.collageView.rotateSelectedLayout();
    }

    public Bitmap getBackgroundBitmap() {
        return this.backgroundBitmap;
    }

    public BaseBitmapSource getBackgroundRes() {
        return this.backgroundRes;
    }

    public NamedBitmapSource getFrameImageViewRes() {
        return this.frameImageView.getFrameImageRes();
    }

    public float getLayoutRound() {
        return this.layoutRound;
    }

    public float getPaddingLayout() {
        return this.padding;
    }

    public LayoutPuzzle getPuzzle() {
        return this.puzzle;
    }

    /**
     * Height follows bgImage's on-screen height/width ratio. On OutOfMemoryError it retries at
     * half width, then at quarter width in ARGB_4444, then at 10 px wide. Example: resultWidth
     * 1080 and an 800x1000 background give a ratio of 1.25 and a 1080x1350 bitmap; the retries try
     * 540x675 and then 270x337.
     */
    public Bitmap getResultBitmap() {
        int stickerCount = 0;
        int outputWidth = MemoryLimits.resultWidth;
        float ratio = (float)this.bgImage.getHeight() / this.bgImage.getWidth();
        int outputHeight = (int)(outputWidth * ratio);
        Bitmap bitmap;

        try {
            bitmap = Bitmap.createBitmap(outputWidth, outputHeight, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e1) {
            try {
                outputWidth /= 2;
                bitmap = Bitmap.createBitmap(outputWidth, (int)(outputWidth * ratio), Bitmap.Config.ARGB_8888);
            } catch (OutOfMemoryError e2) {
                try {
                    outputWidth /= 2;
                    bitmap = Bitmap.createBitmap(outputWidth, (int)(outputWidth * ratio), Bitmap.Config.ARGB_4444);
                } catch (OutOfMemoryError e3) {
                    bitmap = Bitmap.createBitmap(10, (int)(10.0F * ratio), Bitmap.Config.ARGB_4444);
                }
            }
        }

        // A fallback so the method never returns null.
        if(bitmap == null) {
            bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_4444);
        } else {
            Canvas backgroundCanvas = new Canvas(bitmap);
            backgroundCanvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            backgroundCanvas.drawColor(Color.WHITE);
            Map resultInfo = new HashMap();
            // The background is stretched over the whole output, whatever its own aspect ratio.
            if(this.backgroundBitmap != null && !this.backgroundBitmap.isRecycled()) {
                resultInfo.put("background", this.backgroundRes.getName());
                backgroundCanvas.drawBitmap(this.backgroundBitmap, null, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), null);

            }
            this.collageView.getPaddingLayout();
            // Shrink factors that leave the padding free on each side, measured against bgImage's
            // on-screen size. Example: width 800 and padding 10 give 780 / 800 = 0.975.
            float scaleLayoutHoriziontal = ((float)this.bgImage.getWidth() - this.padding * 2.0F) / (float)this.bgImage.getWidth();
            float scaleLayoutVartical = ((float)this.bgImage.getHeight() - this.padding * 2.0F) / (float)this.bgImage.getHeight();
            // Shadows are drawn only when the shadow view is currently visible, matching what is
            // on screen.
            if(this.shadowview.getVisibility() == View.VISIBLE) {
                this.shadowview.enableSoftwareLayer(this.shadowview);
                this.shadowview.drawShadows(backgroundCanvas, scaleLayoutHoriziontal, scaleLayoutVartical, this.padding, outputWidth, (int)(outputWidth * ratio), this.collageView.getWidth(), this.collageView.getHeight());
                resultInfo.put("isShadow", "YES");
            } else {
                resultInfo.put("isShadow", "NO");
            }

            backgroundCanvas.save();
            // Scaling about the output centre leaves equal padding on opposite sides; restore
            // undoes it before the mask and stickers are drawn.
            backgroundCanvas.scale(scaleLayoutHoriziontal, scaleLayoutVartical, (float)bitmap.getWidth() / 2.0F, (float)bitmap.getHeight() / 2.0F);
            this.collageView.drawLayouts(backgroundCanvas, outputWidth, (int)(outputWidth * ratio));
            backgroundCanvas.restore();
            // Only a BitmapDrawable mask is drawn, stretched over the whole output.
            Drawable maskDrawable = this.maskImage.getDrawable();
            if(maskDrawable instanceof BitmapDrawable) {
                Bitmap maskBitmap = ((BitmapDrawable)maskDrawable).getBitmap();
                if(maskBitmap != null && !maskBitmap.isRecycled()) {
                    backgroundCanvas.drawBitmap(maskBitmap, new Rect(0, 0, maskBitmap.getWidth(), maskBitmap.getHeight()), new Rect(0, 0, backgroundCanvas.getWidth(), backgroundCanvas.getHeight()), null);
                }

                resultInfo.put("isMagazine", "YES");
            } else {
                resultInfo.put("isMagazine", "NO");
            }

            if(this.getStickerCount() != 0) {
                // The sticker canvas renders at its own size and is scaled into the output
                // rectangle. Its bitmap is recycled in a later handler pass, after this drawing
                // has finished.
                Bitmap stickerBitmap = this.stickerCanvas.getResultBitmap();
                backgroundCanvas.drawBitmap(stickerBitmap, new Rect(0, 0, stickerBitmap.getWidth(), stickerBitmap.getHeight()), new Rect(0, 0, outputWidth, (int)(outputWidth * ratio)), null);
                this.handler.post(new BitmapRecycleRunnable(this, stickerBitmap));
                int textCount = 0;
                // Records in resultInfo whether image stickers and text stickers are present,
                // counting each kind.
                Iterator stickerIterator = this.stickerCanvas.getStickers().iterator();

                while(stickerIterator.hasNext()) {
                    StickerItem item = (StickerItem)stickerIterator.next();
                    StickerModel model = item.getSticker();
                    if(model instanceof StickerItemState) {
                        resultInfo.put("isSticker", "YES");
                        ++stickerCount;
                    } else if(model instanceof TextSticker) {
                        resultInfo.put("isText", "YES");
                        ++textCount;
                    }
                }
            } else {
                resultInfo.put("isSticker", "NO");
                resultInfo.put("isText", "NO");
            }

            // Frames are drawn last, so they sit on top of every other layer.
            if(this.frameImageView.getBitmapList() != null) {
                this.frameImageView.drawFrames(backgroundCanvas);
            }

        }
        return bitmap;
    }

    public SelectedLayoutView getSelectedLayout() {
        return this.collageView.getSelectedLayout();
    }

    public int getStickerCount() {
        // Returns 0 when the sticker canvas is absent.
        return this.stickerCanvas != null?this.stickerCanvas.getStickersCount():0;
    }

    public StickerCanvasView getSurfaceView() {
        return this.stickerCanvas;
    }

    public BaseBitmapSource getcurBackgroundRes() {
        return this.curBackgroundRes;
    }

    public void setLayoutPaddingFromCanvas() {
        this.collageView.setLayoutPaddingFromCanvas();
    }

    public void flipSelectedLayoutVertically() {
        this.collageView.flipSelectedLayoutVertically();
    }

    /**
     * Mirrors the selected photo left to right; flipSelectedLayoutVertically turns it upside down.
     */
    public void mirrorSelectedImage() {
        this.collageView.flipSelectedLayout();
    }

    public void zoomOutSelected() {
        this.collageView.zoomOutSelected();
    }

    public void zoomInSelected() {
        this.collageView.zoomInSelected();
    }

    public boolean isShadow() {
        return this.shadowEnabled;
    }

    /**
     * Frees the bitmaps of every puzzle slot, the background, the mask and the frame view. Each
     * bitmap is detached from its view before it is recycled. Afterwards curBackgroundRes is null.
     */
    public void releaseBitmaps() {
        if(this.puzzle != null) {
            Iterator layoutIterator = this.puzzle.getImageLayouts().iterator();

            while(layoutIterator.hasNext()) {
                BaseCollageView layout = (BaseCollageView)layoutIterator.next();
                Bitmap bitmap = layout.getmBitmap();
                layout.setImageBitmap(null);
                if(bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        }
        this.bgImage.setImageBitmap(null);
        if(this.backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
            backgroundBitmap.recycle();
            backgroundBitmap = null;
        }

        BitmapUtils.recycleImageView(this.maskImage);
        this.curBackgroundRes = null;
        if(this.frameImageView != null) {
            this.frameImageView.recycleBitmaps();
        }

    }

    /**
     * Updates the last text sticker and passes its old and new states to the canvas; any exception
     * is printed and ignored.
     */
    public void refreshTextSticker() {
        try {

            if (lastStickerOperation != null) {
                lastStickerOperation.update();
                this.stickerCanvas.updateSticker(lastStickerOperation.getOldState(), lastStickerOperation.getNewState());
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public void hideSelectedLayout() {
        this.collageView.hideSelectedLayout();
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        int adHeight = (int)this.getResources().getDimension(R.dimen.ad_height);
        if(MemoryLimits.isSmallScreen()) {
            this.viewSize = ScreenUtil.getScreenHeight(this.getContext()) - ScreenUtil.dip2px(this.getContext(), 153.0F) - adHeight;
        } else {
            this.viewSize = ScreenUtil.getScreenHeight(this.getContext()) - ScreenUtil.dip2px(this.getContext(), 190.0F) - adHeight;
        }

        if(this.needsInit) {
            CollageScale scale = CollageScale.getInstance();
            this.layoutWidth = (int)scale.getMaxWidth();
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)this.getLayoutParams();
            layoutParams.width = (int)scale.getMaxWidth();
            layoutParams.height = (int)scale.getMaxHeight();
            this.setLayoutParams(layoutParams);
            this.needsInit = false;
        }

    }

    /**
     * Fades the sticker canvas out only when there are stickers; showStickers makes it visible
     * again with no animation.
     */
    public void hideStickers() {
        int stickerCount = this.getStickerCount();
        if(stickerCount > 0) {
            Animation animation = AnimationUtils.loadAnimation(this.getContext(), R.anim.hide_bar_anim);
            this.stickerCanvas.clearAnimation();
            this.stickerCanvas.setAnimation(animation);
            this.stickerCanvas.setVisibility(View.INVISIBLE);
        }
    }

    public void showStickers() {
        this.stickerCanvas.setVisibility(View.VISIBLE);
    }

    /**
     * Scales the layouts so the collage fills the background minus the scaled padding on each
     * side. Example: if scalePx(10) returns 20 and bgImage and the collage are both 800 high, the
     * vertical scale is (800 - 40) / 800 = 0.95. The result depends on the views' current measured
     * sizes.
     */
    public void setAllpadding(float padding) {
        this.padding = padding;
        CollageScale scale = CollageScale.getInstance();
        if(this.paddingEnabled){
            this.collageView.setAllpadding(padding);
        }
        float verticalScale = ((float)this.bgImage.getHeight() - scale.scalePx(padding) * 2.0F) / (float)this.collageView.getHeight();
        float horizontalScale = ((float)this.bgImage.getWidth() - scale.scalePx(padding) * 2.0F) / (float)this.collageView.getWidth();
        this.collageView.scaleLayoutsHorizontally(horizontalScale);
        this.collageView.scaleLayoutsVertically(verticalScale);
        int paddingPx = (int)scale.scalePx(padding);
        this.shadowview.enableSoftwareLayer(this.shadowview);
        this.shadowview.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);
        // The shadow stroke width is set only once a puzzle exists.
        if(this.puzzle != null) {
            this.shadowview.setPathStrokeWidth(padding);
        }

        this.requestLayout();
    }

    /**
     * Reads from BackgroundList, while initView's default comes from BackgroundManager; the index
     * must be valid for that list.
     */
    public void setBackground(int index) {
        this.recycleBackground();
        this.backgroundRes = (BaseBitmapSource) BackgroundList.getInstance(this.getContext()).getItem(index);
        this.curBackgroundRes = this.backgroundRes;
        this.backgroundBitmap = this.backgroundRes.getBitmap();
        this.bgImage.setImageBitmap(this.backgroundBitmap);
    }

    /**
     * The identity check keeps the incoming bitmap from being recycled when it is already the
     * current one. backgroundRes is left as it was.
     */
    public void setBackground(Bitmap bitmap) {
        if(this.backgroundBitmap != bitmap) {
            this.recycleBackground();
            this.backgroundBitmap = bitmap;
        }

        this.bgImage.setImageBitmap(this.backgroundBitmap);
    }

    public void setBackground(BaseBitmapSource res) {
        this.recycleBackground();
        this.backgroundRes = res;
        this.curBackgroundRes = res;
        // Same blur handling as setBackgroundRes, but this also records res as both the current
        // and the chosen background.
        if(res.getName() == "bg_blur") {
            this.setBlurBackground(0);
        } else {
            this.backgroundBitmap = res.getBitmap();
            this.bgImage.setImageBitmap(this.backgroundBitmap);
        }

    }

    /**
     * Loads images[index] at size 400 and passes it to BlurBitmapCallback. When images is
     * non-empty, setCollageLoadingListener must have been called, because onViewStart is called
     * with no null check.
     */
    public void setBlurBackground(int index) {
        if(this.images != null && this.images.size() > 0) {
            this.collageLoadingListener.onViewStart();
            BitmapLoadTask loader = new BitmapLoadTask();
            loader.setData(this.getContext(), (Uri)this.images.get(index), 400);
            loader.setListener(new BlurBitmapCallback(this));
            loader.execute();
        }

    }

    /**
     * Same as the index version, but loads from the given URI and reports to
     * BackgroundBlurCallback; a null URI does nothing.
     */
    public void setBlurBackground(Uri uri) {
        if(uri != null) {
            this.collageLoadingListener.onViewStart();
            BitmapLoadTask loader = new BitmapLoadTask();
            loader.setData(this.getContext(), uri, 400);
            loader.setListener(new BackgroundBlurCallback(this));
            loader.execute();
        }

    }

    public void setCollageImageLoadingListener(CollageActionListener listener) {
        this.collageImageLoadingListener = listener;
    }

    public void setCollageLoadingListener(CollageViewListener listener) {
        this.collageLoadingListener = listener;
    }

    public void setEnableNoSelectStickerTouch(boolean enable) {
        this.noSelectStickerTouch = enable;
        // With touch enabled while no sticker is selected, the canvas's touch result is set to
        // false, and the reverse.
        this.stickerCanvas.setTouchResult(!enable);
    }

    public void setFrameImageViewRes(NamedBitmapSource res) {
        this.frameImageView.setFrameImageRes(res);
        this.frameImageView.invalidate();
    }

    public void setImageMove(Edge edge) {
        this.collageView.moveSelectedByDirection(edge);
    }

    /**
     * Requires setPuzzle first, because puzzle is dereferenced. It shares a size budget from
     * MemoryLimits.computeImageSize among the slots in proportion to each slot's larger side, then
     * starts loadImages with the matching URIs.
     */
    public void setImages(ArrayList images) {
        this.images = images;
        if(this.collageImageLoadingListener != null) {
            this.collageImageLoadingListener.onActionStart();
        }

        if(this.maskInfo != null && this.maskInfo.hasBackgroundImage()) {
            // The slot info's background index is 1-based; 0 or any value past the image count
            // skips the thumbnail load.
            int backgroundIndex = this.maskInfo.getBackgroundIndex() - 1;
            if(backgroundIndex >= 0 && backgroundIndex < images.size()) {
                BitmapLoadTask loader = new BitmapLoadTask();
                loader.setData(this.getContext(), (Uri)images.get(backgroundIndex), 300);
                loader.setListener(new ThumbnailFilterCallback(this));
                loader.execute();
            }
        }

        RectF rect = new RectF();
        float totalSize = 0.0F;

        BaseCollageView layout;
        // totalSize ends as the sum of each slot's larger side in layout coordinates.
        for(Iterator layoutIterator = this.puzzle.getImageLayouts().iterator(); layoutIterator.hasNext(); totalSize += Math.max(rect.width(), rect.height())) {
            layout = (BaseCollageView)layoutIterator.next();
            layout.getLocationRect(rect);
        }

        int imageSize;
        if(this.highLayoutSize) {
            if(this.puzzle.getImageLayouts().size() <= 3) {
                imageSize = Math.round((float)MemoryLimits.computeImageSize() * 0.7F);
            } else if(this.puzzle.getImageLayouts().size() == 4) {
                imageSize = Math.round((float)MemoryLimits.computeImageSize() * 0.85F);
            } else {
                imageSize = MemoryLimits.computeImageSize();
            }

            // Example: computeImageSize 1000 with four slots gives 850, and a middle memory device
            // then gets 1020.
            if(MyApplication.isMiddleMemoryDevice) {
                imageSize = (int) ((float) imageSize * 1.2F);
            } else if(MyApplication.islargeMemoryDevice) {
                imageSize = (int) ((float) imageSize * 1.6F);
            }
        } else if(this.puzzle.getImageLayouts().size() <= 3) {
            imageSize = Math.round((float)MemoryLimits.computeImageSize() * 0.45F);
        } else if(this.puzzle.getImageLayouts().size() == 4) {
            imageSize = Math.round((float)MemoryLimits.computeImageSize() * 0.55F);
        } else {
            imageSize = Math.round((float)MemoryLimits.computeImageSize() * 0.65F);
        }

        // Example: slots whose larger sides sum to 1000 with an imageSize of 1020 give 1.02, so a
        // slot with a larger side of 400 gets 408.
        float sizeScale = (float)imageSize / totalSize;
        int nextIndex = 0;
        int imageIndex = 0;
        ArrayList uris = new ArrayList();
        Iterator imageLayoutIterator = this.puzzle.getImageLayouts().iterator();

        while(imageLayoutIterator.hasNext()) {
            BaseCollageView imageLayout = (BaseCollageView)imageLayoutIterator.next();
            // Fixed slot image indexes are 1-based; a value of 0 or below becomes -1 and takes the
            // next unassigned image.
            imageIndex = imageLayout.getImageExtras().getImageIndex() - 1;
            // layouts without a fixed image index take the next image in order
            if(imageIndex < 0) {
                imageIndex = nextIndex++;
            }

            // Images past the end are skipped, so uris can be shorter than the layout list.
            if(imageIndex < images.size()) {
                uris.add(images.get(imageIndex));
            }

            imageLayout.getLocationRect(rect);
            imageLayout.setImageSize((int)(Math.max(rect.width(), rect.height()) * sizeScale));
        }

        this.loadImages(0, 0, this.puzzle.getImageLayouts(), uris);
    }

    public void setIsCreatePadding(boolean createPadding) {
        this.createPadding = createPadding;
    }

    public void setIsHighLayoutSize(boolean highLayoutSize) {
        this.highLayoutSize = highLayoutSize;
    }

    public void setLayoutRound(float layoutRound) {
        this.shadowview.enableSoftwareLayer(this.shadowview);
        this.shadowview.setLayoutRound(layoutRound);
        this.collageView.setLayoutRound(layoutRound);
        this.layoutRound = layoutRound;
    }

    /**
     * Stores the puzzle and its slot info and hides the shadow view. Once the first size pass is
     * done, it also resets the view, background and collage to CollageScale's maximum size and
     * reapplies padding after the new layout.
     */
    public void setPuzzle(LayoutPuzzle puzzle) {
        this.puzzle = puzzle;
        this.shadowview.setVisibility(View.GONE);
        this.collageView.setLayoutPuzzle(puzzle);
        this.maskInfo = puzzle.getSlotInfo();
        if(!this.needsInit) {
            boolean nonSquare = this.isNonSquare();
            CollageScale scale = CollageScale.getInstance();
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)this.getLayoutParams();
            layoutParams.width = (int)scale.getMaxWidth();
            layoutParams.height = (int)scale.getMaxHeight();
            RelativeLayout.LayoutParams bgParams = (RelativeLayout.LayoutParams)this.bgImage.getLayoutParams();
            // The background and collage use the maximum width for both sides, which undoes a 4:5
            // shape set by updateLayoutSize.
            bgParams.width = (int)scale.getMaxWidth();
            bgParams.height = (int)scale.getMaxWidth();
            RelativeLayout.LayoutParams collageParams = (RelativeLayout.LayoutParams)this.collageView.getLayoutParams();
            collageParams.width = (int)scale.getMaxWidth();
            collageParams.height = (int)scale.getMaxWidth();
            this.requestLayout();
            // A canvas left 4:5 by updateLayoutSize has its padding applied again at once.
            if(nonSquare) {
                this.handler.post(new PaddingRunnable(this));
            }

            // Delayed by 200 ms so padding is computed after the layout request has resized the
            // views.
            this.handler.postDelayed(new PaddingRunnable(this), 200L);
        }

        this.shadowview.enableSoftwareLayer(this.shadowview);
        this.shadowview.setPuzzle(puzzle);
        // A non-zero round scale kept by the collage view is applied again to the new puzzle and
        // the shadow view.
        if(this.collageView.getLayoutRoundScale() != 0.0F) {
            this.setLayoutRound(this.collageView.getLayoutRoundScale());
        }

    }

    public void setSelectedEditListener(BooleanCallback listener) {
        this.collageView.setSelectedEditListener(listener);
    }

    public void setSeletLayoutColor(int color) {
        this.collageView.setSeletLayoutColor(color);
    }

    /**
     * The software layer is enabled before the shadow view is shown; shadowEnabled also decides
     * whether loadImages shows shadows after a load.
     */
    public void setShadow(boolean shadow) {
        if(shadow) {
            this.shadowview.enableSoftwareLayer(this.shadowview);
            this.shadowview.setVisibility(View.VISIBLE);
        } else {
            this.shadowview.setVisibility(View.GONE);
        }

        this.shadowEnabled = shadow;
    }

    public void setTextStickerInterface(InstaTextSelectListener listener) {
        this.textStickerListener = listener;
    }

}
