/*
 * Runs the collage editor screen. It takes image URIs from the launching intent, lists the
 * templates for that image count as thumbnails, and lays the images into the chosen template on a
 * CollageOperationView. onCreate sizes the canvas and binds the views, the first onStart builds
 * the thumbnail list, and the first onResume applies template 0; a tap in the list runs
 * applyTemplate again. The template list, the background panel and the frame panel replace one
 * another, and each panel is built when shown and released and nulled when hidden, so a null field
 * means that panel is closed. Results from other screens replace a slot image, set a background or
 * add stickers, and the back key closes open panels in turn before offering to leave.
 */
package star.collagemaker.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import star.collagemaker.application.MyApplication;
import star.collagemaker.imageloader.AdManager;
import star.collagemaker.imageloader.BatchLoader;
import star.collagemaker.lib.activity.BaseActivity;
import star.collagemaker.lib.bitmap.BitmapLoader;
import star.collagemaker.lib.bitmap.BitmapLoadTask;
import star.collagemaker.lib.holder.BitmapHolder;
import star.collagemaker.lib.collage.CollageScale;
import star.collagemaker.lib.collage.CollageSlotInfo;
import star.collagemaker.lib.collage.builder.JsonPuzzleLayoutBuilder;
import star.collagemaker.lib.collage.builder.LayoutPuzzle;
import star.collagemaker.lib.collage.builder.PuzzleLoader;
import star.collagemaker.lib.collage.builder.ThumbnailPuzzleBuilder;
import star.collagemaker.lib.collage.layout.BaseCollageView;
import star.collagemaker.lib.dialog.confirm.ConfirmDialog;
import star.collagemaker.lib.instatextview.drawer.TextDrawer;
import star.collagemaker.lib.instatextview.textview.InstaTextView;
import star.collagemaker.lib.instatextview.textview.KeyboardResizer;
import star.collagemaker.lib.util.PreferenceStore;
import star.collagemaker.lib.util.ScreenUtil;
import star.collagemaker.lovecollagemaker.R;
import star.collagemaker.background.BackgroundManager;
import star.collagemaker.background.TemplateManager;
import star.collagemaker.bitmapsource.AssetJsonLoader;
import star.collagemaker.bitmapsource.BaseBitmapSource;
import star.collagemaker.share.ShareActivity;
import star.collagemaker.sticker.cache.StickerStore;
import star.collagemaker.sticker.category.StickerCategory;
import star.collagemaker.sticker.loader.Sticker;
import star.collagemaker.sticker.loader.StickerGroup;
import star.collagemaker.view.CollageOperationView;
import star.collagemaker.view.InstaTextSelectListener;
import star.collagemaker.widget.BackMenuBar;
import star.collagemaker.widget.BgImageListView;
import star.collagemaker.widget.BottomBar;
import star.collagemaker.widget.BottomBarItem;
import star.collagemaker.widget.BottomBarListener;
import star.collagemaker.widget.FrameBar;
import star.collagemaker.widget.SinglePicBar;
import star.collagemaker.widget.StickerBar;
import star.collagemaker.widget.adapter.CollageAdapter;
import star.collagemaker.widget.adapter.OnCollageItemClickListener;

public class TemplateCollageActivity extends BaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback, InstaTextSelectListener,
        OnCollageItemClickListener,
		BottomBarListener {
    /**
     * Request codes checked in onActivityResult; 6 sends the result to the background loader,
     * while the gallery pick uses the literal 3 set in openGallery.
     */
    public static int pickImageRequest = 6,cameraRequest = 1;


    /**
     * Thumbnail list adapter, created on the first onStart from collageLayouts; its selected index
     * follows onItemClick.
     */
    CollageAdapter templateAdapter;


    /**
     * Index into the template group for imageCount; set to 0 on the first onStart and read by
     * applyTemplate.
     */
    private int selectedTemplateIndex;
    /**
     * Number of images, from the "image_Number" extra (1 if absent); chooses which template group
     * is listed and applied.
     */
    private int imageCount;

    CollageOperationView collageView;
    private RecyclerView iconListView;
    private FrameLayout stickerLayout;
    FrameLayout rootLayout;
    private FrameLayout adContainer;
    private RelativeLayout secondaryMenu;
    private RelativeLayout singleEditLayout;
    private RelativeLayout toolbarLayout;
    private BottomBar bottomBar;
    private TextView appLogoText;
    BgImageListView blurMenu;
    private FrameBar frameMenu;
    private BackMenuBar backMenu;
    private StickerBar stickerMenu;
    SinglePicBar singleEditView;
    InstaTextView textStickerView;
    private View overlayView;
    private ArrayList imageUris;
    private ArrayList imageList;
    private ArrayList collageLayouts;
    Handler uiHandler = new Handler();
    /**
     * Passed to every new SinglePicBar in showSingleEdit; mirrorSelected below is handled the same
     * way.
     */
    boolean flipSelected = false;
    /**
     * While false, the background panel preselects the collage's current background when it opens.
     */
    boolean selectedBgFlag = false;
    /**
     * Chooses the applyTemplate branches that set only the shadow; when false, a collage with no
     * background yet gets the template's background.
     */
    boolean useTemplateShadow = false;
    /**
     * Guards the one-time template setup in onStart and the first applyTemplate in onResume;
     * cleared only after images have been applied.
     */
    private boolean firstResume = true;
    /**
     * Set once the user toggles the shadow; from then on applyTemplate takes
     * BottomBar.shadowInvalid instead of the template's shadow and leaves the bar icon unchanged.
     */
    private boolean shadowOverridden = false;
    boolean mirrorSelected = false;
    boolean pending;
    /**
     * Sticker page handed to a newly built sticker bar; starts at -1.
     */
    int pagerItem = -1;
    private StickerCategory stickerCategory = StickerCategory.SNAP;

    /**
     * Edge size from MemoryLimits.computeImageSize; the base for the per-image load size in
     * onStart.
     */
    private int imageSize;
    /**
     * Space left for the collage after the bars, set in onCreate and passed to CollageScale.
     */
    private int canvasWidth,canvasHeight;

    private void markMenuShown(String menuKey) {
       // Stores "1" under the key in the "menu" preference group, which showMenuOnce reads back.
       PreferenceStore.put(this, "menu", menuKey, "1");
    }

    /**
     * Places a sticker at a point derived from the screen width, or spreads a group of stickers
     * around that point using per-slot offsets.
     */
    void addStickerItem(Sticker sticker) {
         // Integer division happens before widening to float, so a width of 1081 gives 540.0.
         float centerX = ScreenUtil.getScreenWidth(this) / 2;
         float centerY = ScreenUtil.getScreenWidth(this) / 2;
         if (sticker instanceof StickerGroup) {
              List<Sticker> group=((StickerGroup) sticker).getStickers();
              // Slot i is shifted by computeOffsetX and computeOffsetY. On a 1080 px wide screen a
              // group of four lands at (0,0), (270,0), (0,180) and (270,180) from the center, and
              // a group of three puts its third sticker at (135,180).
              for(int i=0;i<group.size();i++){
                  addSticker(group.get(i), computeOffsetX(
                              i, group.size()) + centerX, computeOffsetY(
                              i, group.size()) + centerY);
              }
         } else {
             addSticker(sticker, centerX, centerY);
         }
         // The key is stored in preferences, so pagerItem moves from -1 to 0 only for the first
         // sticker ever recorded there, not once per session.
         if (showMenuOnce("addSticker")) {
             this.pagerItem += 1;
         }
    }

    /**
     * Horizontal offset: a quarter of the screen width for slots 1 and 3, an eighth for slot 2
     * when the group has at most three stickers, and 0 otherwise.
     */
    private int computeOffsetX(int slotIndex, int paintSlotCount) {
     switch (slotIndex) {

            default:
                break;
            case 1:
                return ScreenUtil.getScreenWidth(this) / 4;

            case 3:
                return ScreenUtil.getScreenWidth(this) / 4;

            case 2:
                if (paintSlotCount <= 3) {
                    return ScreenUtil.getScreenWidth(this) / 8;
                }
                break;
        }
        return 0;
    }

    // Returns true only the first time the given menu key is seen.
    private boolean showMenuOnce(String menuKey) {
        // Any stored value other than "1", including no value, counts as unseen and is marked in
        // the same call, so a second call with the same key returns false.
        if (!"1".equals(PreferenceStore.get(this, "menu", menuKey))) {
            markMenuShown(menuKey);
            return true;
        }
        return false;
    }

    /**
     * Vertical offset: a sixth of the screen width for slots 2 and 3, and 0 for every other slot.
     */
    private int computeOffsetY(int slotIndex, int paintSlotCount) {
         switch (slotIndex) {

            default:
                break;
            case 2:
                return ScreenUtil.getScreenWidth(this) / 6;

            case 3:
                return ScreenUtil.getScreenWidth(this) / 6;


        }
        return 0;
    }

    /**
     * Parses the selected template's JSON into a LayoutPuzzle, installs it with its padding and
     * the images, then picks the background and the shadow.
     */
    private void applyTemplate() {
        PuzzleLoader puzzleLoader = new PuzzleLoader();
        // The cast and the index require that the group for imageCount holds AssetJsonLoader
        // entries and has more than selectedTemplateIndex items.
        AssetJsonLoader assetJsonLoader = (AssetJsonLoader) TemplateManager.getInstance(
                getApplication()).getTemplateGroup(this.imageCount).get(this.selectedTemplateIndex);
        JsonPuzzleLayoutBuilder jsonPuzzleLayoutBuilder = new JsonPuzzleLayoutBuilder(getApplication());
        puzzleLoader.load(assetJsonLoader.getJson(), jsonPuzzleLayoutBuilder);
         LayoutPuzzle result = jsonPuzzleLayoutBuilder.getLayoutPuzzle();
        collageView.setPuzzle(result);
        result.setPadding(assetJsonLoader.getPadding());
         CollageSlotInfo slotInfo = result.getSlotInfo();
        BackgroundManager instance = BackgroundManager.getInstance(getApplicationContext());
        collageView.setImages(imageList);
         // Shadow rule in every branch below: a user toggle (shadowOverridden) wins and applies
         // BottomBar.shadowInvalid; otherwise the template's slot info decides, and the bottom
         // bar's shadow icon is set to match.
         if (useTemplateShadow) {
             // The branches under useTemplateShadow set no background. Splitting on
             // getcurBackgroundRes only decides whether a null slotInfo is checked before use.
             if (collageView != null && bottomBar != null && collageView.getcurBackgroundRes() == null) {
                 if (slotInfo == null || !slotInfo.hasBackground()) {
                     if (shadowOverridden) {
                         collageView.setShadow(BottomBar.shadowInvalid);
                    } else {
                         collageView.setShadow(slotInfo != null && slotInfo.hasShadow());
                         if (slotInfo != null && slotInfo.hasShadow()) {
                             bottomBar.setShadowImage(true);
                        } else {
                             bottomBar.setShadowImage(false);
                        }
                    }
                 } else if (shadowOverridden) {
                     collageView.setShadow(BottomBar.shadowInvalid);
                 } else {
                     collageView.setShadow(result.getSlotInfo().hasShadow());
                     if (result.getSlotInfo().hasShadow()) {
                         bottomBar.setShadowImage(true);
                     } else {
                         bottomBar.setShadowImage(false);
                    }
                }
             } else if (collageView != null && bottomBar != null) {
                 if (shadowOverridden) {
                     collageView.setShadow(BottomBar.shadowInvalid);
                 } else {
                     collageView.setShadow(result.getSlotInfo().hasShadow());
                     if (result.getSlotInfo().hasShadow()) {
                         bottomBar.setShadowImage(true);
                     } else {
                         bottomBar.setShadowImage(false);
                    }
                }
             }
         } else if (collageView != null && bottomBar != null && collageView.getcurBackgroundRes() == null) {
                 if (slotInfo == null || !slotInfo.hasBackground()) {
                     collageView.setBackgroundRes((BaseBitmapSource) instance.getItem(0));
                     if (shadowOverridden) {
                         collageView.setShadow(BottomBar.shadowInvalid);
                    } else {
                         collageView.setShadow(slotInfo != null && slotInfo.hasShadow());
                         if (slotInfo != null && slotInfo.hasShadow()) {
                             bottomBar.setShadowImage(true);
                        } else {
                             bottomBar.setShadowImage(false);
                        }
                    }
                } else {
                     collageView.setBackgroundRes((BaseBitmapSource) instance.getItem(
                             slotInfo.getBackgroundIndex()));
                     if (shadowOverridden) {
                         collageView.setShadow(BottomBar.shadowInvalid);
                     } else {
                         collageView.setShadow(result.getSlotInfo().hasShadow());
                         if (result.getSlotInfo().hasShadow()) {
                         bottomBar.setShadowImage(true);
                     } else {
                         bottomBar.setShadowImage(false);
                    }
                }
             }
         } else if (collageView != null && bottomBar != null) {
             // A background that is already chosen is applied again to the new template.
             collageView.setBackground(collageView.getcurBackgroundRes());
             if (shadowOverridden) {
                 collageView.setShadow(BottomBar.shadowInvalid);
             } else {
                collageView.setShadow(result.getSlotInfo().hasShadow());
                 if (result.getSlotInfo().hasShadow()) {
                     bottomBar.setShadowImage(true);
                 } else {
                     bottomBar.setShadowImage(false);
                 }
             }
         }
    }

    /**
     * Looks up the views, wires the collage view's listeners and the back and share buttons, and
     * adds a new BottomBar to the toolbar. onCreate calls it only when at least one image URI
     * arrived, so otherwise these fields stay null.
     */
    private void bindViews() {
        this.stickerLayout = findViewById(R.id.sticker);
        this.rootLayout = findViewById(R.id.root_layout);
        this.adContainer = findViewById(R.id.collage_ad);
        this.adContainer.setOnClickListener(new EmptyClickListener(this));
         this.collageView = findViewById(R.id.collage_operation);
         this.collageView.setTextStickerInterface(this);
         this.collageView.setSelectedEditListener(new ToggleCallback(this));
         this.collageView.setCollageLoadingListener(new PanelStateListener(this));
         this.toolbarLayout = findViewById(R.id.toor_layout);
         this.secondaryMenu = findViewById(R.id.secondary_menu);
         this.singleEditLayout = findViewById(R.id.single_edit_layout);
         this.bottomBar = new BottomBar(this);
         this.bottomBar.setBottomBarListener(this);
         this.toolbarLayout.addView(this.bottomBar);
        findViewById(R.id.btn_back).setOnClickListener(new ConfirmClickListener(this));
        findViewById(R.id.btn_share).setOnClickListener(new OpenOptionsClickListener(this));
         this.appLogoText = findViewById(R.id.app_logo_txt);
         this.appLogoText.setTypeface(MyApplication.TextFont);
         this.iconListView = findViewById(R.id.icon_list_view);
         // Runs after binding because adjustSmallScreenLayout reads the bound views.
         if (MemoryLimits.isSmallScreen()) {
             adjustSmallScreenLayout();
         }
    }

    /**
     * Shrinks the bars to 38 dp for screens at most 480 px wide.
     */
    private void adjustSmallScreenLayout() {
        this.appLogoText.setTextSize(14.0f);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.secondaryMenu.getLayoutParams();
        layoutParams.bottomMargin = ScreenUtil.dpToPx(this, 38.0f);
        this.secondaryMenu.setLayoutParams(layoutParams);
        findViewById(R.id.square_top_bar).setLayoutParams(
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtil.dpToPx(this, 38.0f)));
        // A new params object replaces the toolbar's, so the bottom alignment has to be added
        // again.
        RelativeLayout.LayoutParams toolbarParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtil.dpToPx(this, 38.0f));
        toolbarParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        this.toolbarLayout.setLayoutParams(toolbarParams);
        findViewById(R.id.btn_back).setLayoutParams(new LinearLayout.LayoutParams(ScreenUtil.dpToPx(this, 50.0f), ScreenUtil.dpToPx(this, 38.0f)));
        View shareButton = findViewById(R.id.btn_share);
        FrameLayout.LayoutParams shareParams = new FrameLayout.LayoutParams(ScreenUtil.dpToPx(this, 50.0f), ScreenUtil.dpToPx(this, 38.0f));
        shareParams.gravity = Gravity.RIGHT;
        shareButton.setLayoutParams(shareParams);
        // On small screens the ad container sits 38 dp from the top; hideStickerMenu restores the
        // same value.
        RelativeLayout.LayoutParams adParams = (RelativeLayout.LayoutParams) this.adContainer.getLayoutParams();
        adParams.topMargin = ScreenUtil.dpToPx(this, 38.0f);
        this.adContainer.setLayoutParams(adParams);
    }

    /**
     * Hands the rendered collage to ShareActivity through the static BitmapHolder.bitmap. Any
     * bitmap left there by an earlier share is recycled first, so only the new one is held.
     */
    final void openShare() {
        Intent intent = new Intent(this, ShareActivity.class);
        if (!(BitmapHolder.bitmap == null || BitmapHolder.bitmap.isRecycled())) {
            BitmapHolder.bitmap.recycle();
            BitmapHolder.bitmap = null;
        }
        BitmapHolder.bitmap = this.collageView.getResultBitmap();
        startActivity(intent);
        AdManager.show();

    }

    /**
     * Request code 3 brings the pick back to onActivityResult, which reads
     * "select_single_result_key" and loads it into the selected slot.
     */
    final void openGallery() {
        Intent intent = new Intent(this, GalleryActivity.class);
        intent.putExtra("start_activity_key", 3);
        startActivityForResult(intent, 3);
    }

    /**
     * Opens the sticker bar only if it is not already open; while it is open, the ad container's
     * top margin is 0 and touches on unselected stickers are disabled.
     */
    private void showStickerMenu() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.adContainer.getLayoutParams();
        layoutParams.topMargin = 0;
        this.adContainer.setLayoutParams(layoutParams);
        if (this.stickerMenu == null) {
            this.stickerMenu = new StickerBar(this);
            this.stickerLayout.addView(this.stickerMenu);
            // pagerItem is applied only when the bar is built.
            this.stickerMenu.setPagerItem(this.pagerItem);
            this.stickerMenu.setStickerSelectListener(new StickerSelectListener(this));
            this.stickerMenu.setBackClickListener(new ProcessClickListener(this));
            this.collageView.setEnableNoSelectStickerTouch(false);
        }
    }

    /**
     * Restores the ad margin (38 dp on small screens, 45 dp otherwise) even when no bar is open,
     * then releases the bar and re-enables sticker touches.
     */
    final void hideStickerMenu() {
        RelativeLayout.LayoutParams layoutParams;
        if (MemoryLimits.isSmallScreen()) {
            layoutParams = (RelativeLayout.LayoutParams) this.adContainer.getLayoutParams();
             layoutParams.topMargin = ScreenUtil.dpToPx(this, 38.0f);
            this.adContainer.setLayoutParams(layoutParams);
        } else {
            layoutParams = (RelativeLayout.LayoutParams) this.adContainer.getLayoutParams();
             layoutParams.topMargin = ScreenUtil.dpToPx(this, 45.0f);
            this.adContainer.setLayoutParams(layoutParams);
        }
        if (this.stickerMenu != null) {
            this.stickerLayout.removeView(this.stickerMenu);
            this.stickerMenu.release();
            this.stickerMenu = null;
            this.collageView.setEnableNoSelectStickerTouch(true);
        }
    }

    /**
     * Opens the background panel if it is not open, closing the template list and the frame panel
     * first so that only one of them shows.
     */
    private void showBlurMenu() {
        if (this.blurMenu == null) {
            hideSecondaryMenus();
            this.blurMenu = new BgImageListView(getApplicationContext(), this.collageView.getPuzzle());
            this.blurMenu.setClickBlurListener(new BlurBackgroundCallback(this));
            this.blurMenu.setLoadingListener(new ViewStateListener(this));
            this.blurMenu.setBgItemClickListener(new BackgroundSetCallback(this));
            this.blurMenu.setOnShowListListener(new RefreshCallback(this));
            this.blurMenu.setOnGalleryClickListener(new GalleryButtonListener(this));
            if (!this.selectedBgFlag) {
                this.blurMenu.setSelectRes(this.collageView.getBackgroundRes());
            }
            this.secondaryMenu.addView(this.blurMenu);
            Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.gallery_anim);
            this.blurMenu.clearAnimation();
            this.blurMenu.startAnimation(loadAnimation);
        }
    }

    /**
     * Follows the same pattern as showBlurMenu for the frame panel; the current frame is
     * preselected only when the collage has one.
     */
    private void showFrameMenu() {
        if (this.frameMenu == null) {
            hideSecondaryMenus();
            this.frameMenu = new FrameBar(getApplicationContext());
            if (this.collageView.getFrameImageViewRes() != null) {
                this.frameMenu.setSelectRes(this.collageView.getFrameImageViewRes());
            }
            this.frameMenu.setFrameOnItemClickListener(new FrameResCallback(this));
            this.secondaryMenu.addView(this.frameMenu);
            Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.gallery_anim);
            this.frameMenu.clearAnimation();
            this.frameMenu.startAnimation(loadAnimation);
        }
    }

    /**
     * Builds the back menu bar and slides it in when absent; otherwise slides it out, removes it
     * and nulls the field, so the next call builds a new one.
     */
    final void toggleBackMenu() {
        if (this.backMenu == null) {
            this.backMenu = new BackMenuBar(this);
                this.backMenu.setOnBackMenuBarListener(new ResetCallback(this));
                Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.up_show_anim);
                this.backMenu.clearAnimation();
                this.backMenu.startAnimation(loadAnimation);
                this.toolbarLayout.addView(this.backMenu, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

       }
        else {
            Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.down_show_anim);
            this.backMenu.clearAnimation();
             this.backMenu.startAnimation(loadAnimation);
             this.toolbarLayout.removeView(this.backMenu);
             this.backMenu = null;
         }
    }

    /**
     * Panels are released and nulled, so the show methods build fresh ones.
     */
    private void hideSecondaryMenus() {
         // The template list is only hidden, not released, so TEMPLATE can show it again.
         if (this.iconListView.getVisibility() == View.VISIBLE) {
             this.iconListView.setVisibility(View.GONE);
         }
        if (this.blurMenu != null) {
            Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.hide_bar_anim);
            this.blurMenu.clearAnimation();
            this.blurMenu.setAnimation(loadAnimation);
            this.secondaryMenu.removeView(this.blurMenu);
            this.blurMenu.releaseAdapters();
            this.blurMenu = null;
        }
        if (this.frameMenu != null) {
             Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.hide_bar_anim);
             this.frameMenu.clearAnimation();
             this.frameMenu.setAnimation(loadAnimation);
             this.secondaryMenu.removeView(this.frameMenu);
             this.frameMenu.release();
             this.frameMenu = null;
         }
    }

    /**
     * Shows the single-image editing bar, replacing any bar already shown with a new one that
     * carries the current flip and mirror states.
     */
    final void showSingleEdit() {
         new Exception().printStackTrace();
        // A full-size view over the secondary menu is added once; taps on it go to
        // ResetCollageClickListener, and hideSingleEdit removes it.
        if (this.overlayView == null) {
                this.overlayView = new View(this);
                this.overlayView.setOnClickListener(new ResetCollageClickListener(this));
                this.secondaryMenu.addView(this.overlayView, new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
        }
        // An open back menu is closed first, and the background panel, if open, is told to show
        // its type selector.
        if (this.backMenu != null) {
            if (this.blurMenu != null) {
                this.blurMenu.showTypeSelector();
            }
            toggleBackMenu();
        }
         // Animate only when the bar is newly shown, not when it is replaced.
         boolean newlyShown = true;
         if (this.singleEditView != null) {
             this.singleEditLayout.removeView(this.singleEditView);
             this.singleEditView = null;
             newlyShown = false;
         }
        this.singleEditView = new SinglePicBar(this);
        this.singleEditView.setFlipSelected(this.flipSelected);
        this.singleEditView.setMirrorSelected(this.mirrorSelected);
        this.singleEditView.setSinglePicListener(new ImageMoveActionListener(this));
        if (newlyShown) {
             Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.up_show_anim);
             this.singleEditView.clearAnimation();
             this.singleEditView.setAnimation(loadAnimation);
        }
        this.singleEditLayout.addView(this.singleEditView);
         if (newlyShown) {
             // Stickers are hidden only on first show; hideSingleEdit shows them again.
             this.collageView.hideStickers();
         }
    }

    /**
     * Reverses showSingleEdit: removes the bar and the overlay, clears the slot selection and
     * shows the stickers, even when no bar was open.
     */
    final void hideSingleEdit() {
        if (this.singleEditView != null) {
             Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.down_show_anim);
             this.singleEditView.clearAnimation();
             this.singleEditView.setAnimation(loadAnimation);
             this.singleEditLayout.removeView(this.singleEditView);
             this.singleEditView = null;
         }
         this.collageView.hideSelectedLayout();
         this.collageView.showStickers();
         if (this.overlayView != null) {
           this.secondaryMenu.removeView(this.overlayView);
             this.overlayView = null;
         }
    }

    /**
     * Load size per image for the batch load: a third of each image's share of imageSize for four
     * or more images, a fifth otherwise. For 2000, four images give 2000/4/3 = 166 and two give
     * 2000/2/5 = 200, using integer division. imageNunber must be above 0.
     */
    public int computeGridSize(int imageSize, int imageNunber) {
        if(imageNunber>=4){
            return  imageSize/imageNunber/3;
        }else{
            return  imageSize/imageNunber/5;
        }
    }

    @Override
    public void onReset() {

    }

    /**
     * Loads the picked image at the selected slot's image size and hands it to BitmapReadyCallback
     * with the URI. Does nothing when no slot is selected or the URI is null.
     */
    public void loadSelectedImage(final Uri mainBitmapUri) {
        BitmapLoadTask imageLoader = new BitmapLoadTask();
        if (collageView != null && collageView.getSelectedLayout() != null && collageView.getSelectedLayout().getSelectedImageLayout() != null) {
            BaseCollageView imageLayout = collageView.getSelectedLayout().getSelectedImageLayout();
            if (!(mainBitmapUri == null || imageLayout == null)) {
                imageLoader.setData(this, mainBitmapUri, imageLayout.getImageSize());
                imageLoader.setListener(new BitmapReadyCallback(this, mainBitmapUri));
                imageLoader.execute();
            }
        }
    }


    @Override
    public void onItemClick(View view, int position) {
        // The index is stored before applyTemplate, which reads it.
        this.selectedTemplateIndex = position;
         this.templateAdapter.setSelectedIndex(position);
         applyTemplate();
    }

    @Override
    public void onInstaTextSelected(TextDrawer instaTextInfo) {
        // Queued on the current thread's looper, so the text sticker is added after the current
        // callback returns.
        new Handler().post(new AddStickerTextRunnable(this, instaTextInfo));
    }

    
    
    public void addSticker(Sticker sticker, float offsetX, float offsetY) {
         collageView.addSticker(sticker.getImageBitmap(), offsetX, offsetY, false);
    }

     @Override
     public void onItemSelected(BottomBarItem selectedMenu) {
         boolean showShadow = false;
         if (selectedMenu == BottomBarItem.TEMPLATE) {
             // TEMPLATE shows the list only while it is hidden, and closes the background and
             // frame panels first.
             if (this.iconListView.getVisibility() == View.GONE) {
                 hideSecondaryMenus();
                 Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.gallery_anim);
                 this.iconListView.clearAnimation();
                 this.iconListView.setAnimation(loadAnimation);
                 this.iconListView.setVisibility(View.VISIBLE);
             }
         } else if (selectedMenu == BottomBarItem.BLUR) {
             showBlurMenu();
         } else if (selectedMenu == BottomBarItem.STICKER) {
             showStickerMenu();
         } else if (selectedMenu == BottomBarItem.FONT) {
             openFontEditor();
         } else if (selectedMenu == BottomBarItem.SHADOW) {
             // SHADOW flips the collage's current shadow and marks it as user-set, so
             // applyTemplate stops taking the shadow from templates.
             if (!collageView.isShadow()) {
                 showShadow = true;
             }
             collageView.setShadow(showShadow);
             this.shadowOverridden = true;
         } else if (selectedMenu == BottomBarItem.FRAME) {
             showFrameMenu();
         }
    }

    public void openFontEditor() {
         // Queued to run after the current event, like onInstaTextSelected.
         new Handler().post(new AddTextViewRunnable(this));
    }

    protected void showExitDialog() {
         ConfirmDialog confirmDialog = new ConfirmDialog(this);
         confirmDialog.show();
         confirmDialog.setMessage(R.string.dialog_message, MyApplication.TextFont);
         // OK goes to CancelDialogClickListener and Cancel to DismissDialogClickListener; each
         // receives the dialog.
         confirmDialog.setPositiveButton(R.string.dialog_ok, MyApplication.TextFont, new CancelDialogClickListener(this, confirmDialog));
         confirmDialog.setNegativeButton(R.string.dialog_cancel, MyApplication.TextFont, new DismissDialogClickListener(this, confirmDialog));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
         // Routes by request code; a null Intent skips all three branches.
         if (data != null && requestCode == cameraRequest) {

         } else if (data != null && requestCode == 3) {
             // Code 3 comes from openGallery; the returned URI string replaces the selected slot's
             // image.
             loadSelectedImage(Uri.parse(data.getStringExtra("select_single_result_key")));
         } else if (data != null && requestCode == pickImageRequest) {
                    // Code 6: the returned URI becomes the background, with a loading indicator
                    // while it loads, or a toast when no URI came back.
                    Uri resultUri = data.getData();
                    if (resultUri != null) {
                        showLoading();
                        // The background bitmap is loaded at computeImageSize.
                        BitmapLoader.load(this, resultUri, MemoryLimits.computeImageSize(), new BackgroundBitmapCallback(this));
                    } else {
                        Toast.makeText(MyApplication.context, "The image does not exist!", Toast.LENGTH_LONG).show();
                    }
                }
        // The sticker picker's picks (asset stickers and DIY cut-outs) take the way of a tap in the
        // sticker bar, which then shows the page handed back.
        if (resultCode == 4098) {
            // Each stored sticker goes through a new StickerSelectListener with the returned page
            // index (0 if missing) and its position in StickerStore.stickerList.
            for (int i = 0; i < StickerStore.stickerList.size(); i++) {
                new StickerSelectListener(this).onStickerSelected((Sticker) StickerStore.stickerMap.get(
                        StickerStore.stickerList.get(i)), data.getIntExtra("stickerIndex", 0), i);
            }
            stickerMenu.setPagerItem(data.getIntExtra("stickerIndex", 0));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template_collage);
         int toolbarHeight;
        // Above 500 dpi the toolbar allowance is 90 dp, otherwise 50 dp.
        if (ScreenUtil.getScreenDensityDpi(this) > 500) {
            toolbarHeight = ScreenUtil.dpToPx(this, 90.0f);
        } else {
            toolbarHeight = ScreenUtil.dpToPx(MyApplication.context, 50.0f);
         }
        canvasWidth=ScreenUtil.getScreenWidth(this);
        if(MemoryLimits.isSmallScreen()){
            // Canvas height is the screen height minus fixed bar space (153 dp on small screens,
            // 190 dp otherwise) and the toolbar allowance. A 1920 px tall screen at density 3 (480
            // dpi) gives 1920 - 570 - 150 = 1200 px.
            canvasHeight=ScreenUtil.getScreenHeight(MyApplication.context)-ScreenUtil.dpToPx(MyApplication.context,153)-toolbarHeight;
        }else {
            canvasHeight = ScreenUtil.getScreenHeight(MyApplication.context) - ScreenUtil.dpToPx(MyApplication.context, 190) - toolbarHeight;
        }
        // CollageScale is sized before any template or thumbnail is built; the first onStart sets
        // it again.
        CollageScale.setScreenSize(canvasWidth, canvasHeight);
        Intent intent = getIntent();
        // A null "uris" extra leaves imageList null. An empty list leaves imageList empty. In both
        // cases the image count and bindViews are skipped.
        imageUris = intent.getStringArrayListExtra("uris");
        if(imageUris != null) {
            imageList = new ArrayList<Uri>();
            if(imageUris != null && imageUris.size() > 0){
                for(int i = 0; i < imageUris.size(); i++) {
                    imageList.add(Uri.parse((String) imageUris.get(i)));
                }
                imageCount = intent.getIntExtra("image_Number", 1);
                imageSize = MemoryLimits.computeImageSize();
                bindViews();
                KeyboardResizer.attach(this);
            }
        }
        // Ads are set up even when no images arrived.
        AdManager.loadBanner(findViewById(R.id.adView));
        AdManager.load(this);
    }

    @Override
    protected void onDestroy() {
        // Releases the collage bitmaps, the thumbnail adapter and any open panels.
        this.collageView.releaseBitmaps();
        if (this.templateAdapter != null) {
            this.templateAdapter.release();
        }
        if (blurMenu != null) {
            blurMenu.releaseAdapters();
            blurMenu = null;
        }
        if (frameMenu != null) {
            frameMenu.release();
            frameMenu = null;
        }
        if (textStickerView != null) {
            textStickerView.clearAll();
        }
        // BottomBar.shadowInvalid is static, so it is cleared here to keep a user's shadow choice
        // from reaching the next editor screen.
        BottomBar.shadowInvalid = false;
        super.onDestroy();
    }

    // The back key closes the topmost open panel before asking to leave.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
         // Back never reaches super.onKeyDown, so each path here decides the outcome itself.
         if (keyCode != KeyEvent.KEYCODE_BACK) {
             return super.onKeyDown(keyCode, event);
         }
        // Panels close in this order: sticker bar, then single-image bar, then back menu; when
        // none of them is open and there is no text view, the exit dialog appears.
        if (stickerMenu != null) {
            hideStickerMenu();
        } else if (singleEditView != null) {
            collageView.hideSelectedLayout();
             hideSingleEdit();
         } else if (textStickerView == null) {
             if (backMenu != null) {
                 if (blurMenu != null) {
                     blurMenu.showTypeSelector();
                 }
                 toggleBackMenu();
             } else {
                 showExitDialog();
             }
         } else if (textStickerView.hideAllEditors()) {
             // The text view is dropped once hideAllEditors reports that editors were closed; when
             // it returns false, back finishes the activity instead.
             textStickerView = null;
        } else {
             finish();
         }
         return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first template is applied once, after onStart has built the list, and only when
        // imageList exists; later resumes keep the current layout.
        if (firstResume) {
            if(imageList != null){
                applyTemplate();
                firstResume = false;
            }
        }
    }

    @Override
    protected void onStart() {
        // Runs only while firstResume is set: builds a thumbnail layout for every template of the
        // image count (size argument 55 on small screens, 90 otherwise) and wraps them in the
        // adapter.
        if(firstResume) {
            CollageScale.setScreenSize(canvasWidth, canvasHeight);
            List<AssetJsonLoader> jsonLoaders =TemplateManager.getInstance(getApplication()).getTemplateGroup(imageCount);
            collageLayouts =new ArrayList();
            PuzzleLoader puzzleLoader=new PuzzleLoader();
            for (AssetJsonLoader assetJsonLoader : jsonLoaders) {
                ThumbnailPuzzleBuilder thumbnailPuzzleBuilder = new ThumbnailPuzzleBuilder(getApplication(),MemoryLimits.isSmallScreen()?55:90);
                puzzleLoader.load(assetJsonLoader.getJson(),thumbnailPuzzleBuilder);
                collageLayouts.add(thumbnailPuzzleBuilder.build());
            }
            templateAdapter=new CollageAdapter(this,collageLayouts);
            // Without bound views the list setup is skipped, but super.onStart still has to run on
            // this path, because Android requires it.
            if (iconListView == null) {
                super.onStart();
                return;
            }
            iconListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            this.templateAdapter.setListener(this);
            iconListView.setAdapter(this.templateAdapter);
            // Images are batch-loaded at computeGridSize of the memory-based size, for example 166
            // px for four images when imageSize is 2000.
            BatchLoader.load(this, imageList, computeGridSize(this.imageSize, this.imageList.size()), new ListCallback(this));

            // Index 0 is the template that onResume applies first.
            selectedTemplateIndex=0;
        }

        super.onStart();
    }



}
