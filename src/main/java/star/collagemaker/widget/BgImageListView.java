/*
 * Builds the background chooser from an inflated layout: each category button calls a show method
 * that fills the one horizontal RecyclerView and hides the button bar. Item lists are
 * ColorAdapters kept per EffectType in a map, so each is built once, with the item listener passed
 * on its first opening; the blurred-photo list is a single BgImageAdapter over the puzzle's
 * collage views. Item listeners update selectedRes when a pick is made, and showList reads it to
 * highlight the matching row. The show methods read the listener fields at the moment of the tap,
 * so a listener set later applies from the next tap.
 */
package star.collagemaker.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import star.collagemaker.background.BackgroundManager;
import star.collagemaker.bitmapsource.BaseBitmapSource;
import star.collagemaker.lib.collage.builder.LayoutPuzzle;
import star.collagemaker.lovecollagemaker.R;
import star.collagemaker.resource.EffectType;
import star.collagemaker.view.CollageViewListener;
import star.collagemaker.widget.adapter.BgImageAdapter;
import star.collagemaker.widget.adapter.ColorAdapter;
import star.collagemaker.widget.adapter.OnImageChosenListener;

/**
 * Background panel: a scrolling bar of category buttons, and one list that replaces the bar with
 * the items of the tapped category until showTypeSelector brings the bar back.
 */
public class BgImageListView extends FrameLayout {

    /**
     * Null until setBgItemClickListener is called; item click listeners check it, then set
     * selectedRes and forward the pick.
     */
    OnBgItemSelectedListener bgItemListener;
    OnImageChosenListener blurListener;
    ActionListener showListListener;
    /**
     * The current background; the lists highlight it when it belongs to their type.
     */
    BaseBitmapSource selectedRes;
    /**
     * Shared instance, used to find where selectedRes sits among a type's items.
     */
    BackgroundManager resManager;
    RecyclerView recyclerView;
    /**
     * showListPanel and showTypeSelector each leave exactly one of this bar and recyclerView
     * visible.
     */
    HorizontalScrollView bottomBarScroll;

    View colorButton, blurButton, tileButton, watercolorButton, otherButton, loveButton, mouthButton,
            galleryButton, emojiButton;
    View cottonyButton, eatButton, flowerButton, fluffyButton, heartButton, leaveButton, natureButton,
            shinyButton, slipperyButton, smoothButton, stoneButton, wallButton;

    /**
     * Built by the category button listeners on their first tap.
     */
    ColorAdapter cottonyAdapter, eatAdapter, flowerAdapter, fluffyAdapter, heartAdapter, leaveAdapter,
            natureAdapter, shinyAdapter, wallAdapter;
    /**
     * Filled lazily and never cleared, so reopening a type reuses its adapter along with the item
     * listener it was first given.
     */
    private final Map<EffectType, ColorAdapter> adapters = new HashMap<>();
    private BgImageAdapter blurAdapter;

    /**
     * Supplies the collage views whose photos the blur list shows.
     */
    private final LayoutPuzzle puzzle;
    /**
     * Handed to the blur adapter when that adapter is built, so setting it after the first
     * showBlurList does not reach that adapter.
     */
    private CollageViewListener loadingListener;
    private ActionListener galleryListener;

    public BgImageListView(Context context, LayoutPuzzle puzzle) {
        super(context);
        this.puzzle = puzzle;
        this.resManager = BackgroundManager.getInstance(context);
        // Attaches the layout to this view, so the findViewById calls below resolve its ids.
        LayoutInflater.from(context).inflate(R.layout.view_bg_image_list, this, true);
        bottomBarScroll = findViewById(R.id.bottom_bar_scroll);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        // Each button is wired once here, and each listener holds this view and calls back into
        // it.
        colorButton = button(R.id.btn_bg_color, new ColorListClickListener(this));
        blurButton = button(R.id.btn_bg_blur, new BlurListClickListener(this));
        tileButton = button(R.id.btn_bg_tile, new TileListClickListener(this));
        watercolorButton = button(R.id.btn_bg_watercolor, new WatercolorListClickListener(this));
        otherButton = button(R.id.btn_bg_other, new OtherListClickListener(this));
        loveButton = button(R.id.btn_bg_love, new LoveListClickListener(this));
        mouthButton = button(R.id.btn_bg_mouth, new MouthListClickListener(this));
        galleryButton = button(R.id.btn_bg_gallery, new GalleryListClickListener(this));
        emojiButton = button(R.id.btn_bg_emoji, new EmojiListClickListener(this));
        cottonyButton = button(R.id.btn_bg_cottony, new CottonyButtonClickListener(this));
        eatButton = button(R.id.btn_bg_eat, new EatButtonClickListener(this));
        flowerButton = button(R.id.btn_bg_flower, new FlowerClickListener(this));
        fluffyButton = button(R.id.btn_bg_fluffy, new FluffyClickListener(this));
        heartButton = button(R.id.btn_bg_heart, new HeartClickListener(this));
        leaveButton = button(R.id.btn_bg_leave, new LeaveClickListener(this));
        natureButton = button(R.id.btn_bg_nature, new NatureClickListener(this));
        shinyButton = button(R.id.btn_bg_shiny, new ShinyClickListener(this));
        slipperyButton = button(R.id.btn_bg_slippery, new SlipperyListClickListener(this));
        smoothButton = button(R.id.btn_bg_smooth, new SmoothListClickListener(this));
        stoneButton = button(R.id.btn_bg_stone, new StoneClickListener(this));
        wallButton = button(R.id.btn_bg_wall, new WallButtonClickListener(this));

        // The bar runs to its far end and back once, to show that it scrolls.
        post(new ResizeRunnable(this));
        // ResizeRunnable is posted without delay and runs first; the backward scroll is queued
        // 1000 ms after the forward one.
        postDelayed(new ScrollRunnable(this), 300);
        postDelayed(new ScrollBackRunnable(this), 1300);
    }

    private View button(int id, View.OnClickListener listener) {
        // If the layout lacks the id, setOnClickListener throws a NullPointerException.
        View view = findViewById(id);
        view.setOnClickListener(listener);
        return view;
    }

    public void setClickBlurListener(OnImageChosenListener listener) {
        this.blurListener = listener;
    }

    /**
     * Told when the blurred photos start and finish loading.
     */
    public void setLoadingListener(CollageViewListener listener) {
        this.loadingListener = listener;
    }

    public void setBgItemClickListener(OnBgItemSelectedListener listener) {
        this.bgItemListener = listener;
    }

    /**
     * Called each time a list replaces the category bar.
     */
    public void setOnShowListListener(ActionListener listener) {
        this.showListListener = listener;
    }

    public void setOnGalleryClickListener(ActionListener listener) {
        this.galleryListener = listener;
    }

    /**
     * Affects only the highlight set by the next showList; a list already on screen keeps its
     * selected position.
     */
    public void setSelectRes(BaseBitmapSource res) {
        this.selectedRes = res;
    }

    void showColorList() {
        // Each show method pairs a type with its item listener, and the listener is used only on
        // that type's first opening.
        showList(EffectType.COLOR, new ColorItemClickListener(this));
    }

    void showTileList() {
        showList(EffectType.TILE, new TileItemClickListener(this));
    }

    void showWatercolorList() {
        showList(EffectType.WATERCOLOR, new WatercolorItemClickListener(this));
    }

    void showLoveList() {
        showList(EffectType.LOVE, new LoveItemClickListener(this));
    }

    void showMouthList() {
        showList(EffectType.MOUTH, new MouthItemClickListener(this));
    }

    void showEmojiList() {
        showList(EffectType.EMOJI, new EmojiItemClickListener(this));
    }

    void showOtherList() {
        showList(EffectType.Other, new OtherItemClickListener(this));
    }

    void showSlipperyList() {
        showList(EffectType.SLIPPERY, new SlipperyItemClickListener(this));
    }

    void showSmoothList() {
        showList(EffectType.SMOOTH, new SmoothItemClickListener(this));
    }

    /**
     * Blurs the collage's photos on the first opening; the list stays empty until that is done.
     */
    void showBlurList() {
        if (blurAdapter == null) {
            // The puzzle's views and the loading listener are handed over once, when the adapter
            // is first built.
            blurAdapter = new BgImageAdapter(getContext(), puzzle.getCollageViews(), loadingListener);
            blurAdapter.setImageListener(new ImageChosenForwarder(this));
        }
        if (showListListener != null) {
            showListListener.onAction();
        }
        // Setting an adapter replaces whatever list was shown before, so all types share this one
        // RecyclerView.
        recyclerView.setAdapter(blurAdapter);
        showListPanel();
    }

    /**
     * The gallery has no list here: the listener picks an image outside the panel.
     */
    void showGalleryList() {
        // Without a gallery listener the tap does nothing and the bar stays visible.
        if (galleryListener != null) {
            galleryListener.onAction();
        }
    }

    /**
     * Shows the list of one type, built with its item listener on the first opening.
     */
    void showList(EffectType type, AdapterView.OnItemClickListener itemListener) {
        ColorAdapter adapter = adapters.get(type);
        if (adapter == null) {
            adapter = new ColorAdapter(getContext(), type);
            adapter.setItemClickListener(itemListener);
            adapters.put(type, adapter);
        }
        if (showListListener != null) {
            showListListener.onAction();
        }
        // Stays -1 when nothing is selected or the selection belongs to another type, for example
        // a TILE background while COLOR is opened; otherwise the manager gives its index within
        // this type.
        int index = -1;
        if (selectedRes != null && selectedRes.getType() == type) {
            index = resManager.indexOfItem(selectedRes, type);
        }
        // Set on every opening so a highlight from an earlier visit is replaced.
        adapter.setSelectedPosition(index);
        recyclerView.setAdapter(adapter);
        showListPanel();
    }

    void showListPanel() {
        bottomBarScroll.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    public void showTypeSelector() {
        recyclerView.setVisibility(View.GONE);
        bottomBarScroll.setVisibility(View.VISIBLE);
    }

    /**
     * Only brings the bar back; the adapters, the selection and the listeners are kept.
     */
    public void reset() {
        showTypeSelector();
    }

    /**
     * Recycles every list's icons and deletes the blurred photos' cache files.
     */
    public void releaseAdapters() {
        // Copies the map's adapters so the per-field adapters can be appended; null fields for
        // categories never opened are skipped below.
        List<ColorAdapter> all = new ArrayList<>(adapters.values());
        all.addAll(Arrays.asList(cottonyAdapter, eatAdapter, flowerAdapter, fluffyAdapter, heartAdapter,
                leaveAdapter, natureAdapter, shinyAdapter, wallAdapter));
        for (ColorAdapter adapter : all) {
            if (adapter != null) {
                adapter.releaseBitmaps();
            }
        }
        // Null when the blur list was never opened.
        if (blurAdapter != null) {
            blurAdapter.releaseBitmaps();
        }
    }
}
