/*
 * Shows one sticker category as a grid beside a drawer menu of tabs and returns the chosen sticker
 * paths. onCreate reads the category, tab index and remove flag from the intent and records
 * preference flags, then initViews builds the adapters and wires the listeners. onResume reloads
 * the grid for the current tab. The picks live in selectedList and selectedMap, and
 * finishWithResult copies them into StickerStore under result code 4098. An image returned for
 * request 9 is sent on to CutoutActivity.
 */
package star.collagemaker.sticker.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import star.collagemaker.lib.activity.BaseActivity;
import star.collagemaker.lib.util.PreferenceStore;
import star.collagemaker.lib.util.ScreenUtil;
import star.collagemaker.lovecollagemaker.R;
import star.collagemaker.sticker.activity.adapter.MenuAdapter;
import star.collagemaker.sticker.activity.adapter.StickerGridAdapter;
import star.collagemaker.sticker.cache.StickerHistory;
import star.collagemaker.sticker.cache.StickerStore;
import star.collagemaker.sticker.category.StickerCategory;

public class StickerMenuActivity extends BaseActivity {

    /**
     * Device language code; only zh changes a margin in initViews.
     */
    private String language;

    /**
     * Main-thread handler, used only to post the delayed drawer open and close on the first
     * resume.
     */
    private Handler handler = new Handler();

    /**
     * onCreate overwrites this from the remove extra, default false, before initViews reads it.
     */
    private boolean removeMode = true;
    StickerCategory stickerType;
    /**
     * The current tab index. It may be -1, which grid reloads treat as tab 0 and the menu treats
     * as no selection.
     */
    int stickerIndex;
    DrawerLayout drawerLayout;
    FrameLayout topButton;
    FrameLayout openMenuButton;
    FrameLayout addDiyButton;
    FrameLayout deleteButton;
    FrameLayout adLayout;
    GridView stickerGrid;
    TextView selectedCountView;

    MenuAdapter menuAdapter;
    RecyclerView menuList;
    StickerGridAdapter stickerAdapter;

    /**
     * Holds the chosen sticker paths in the order picked. selectedMap maps each path to its
     * Sticker. finishWithResult copies both.
     */
    List selectedList = new ArrayList();
    Map selectedMap = new ArrayMap();

    /**
     * Marks a category path as set in the StickerActivity preference file; isFlagSet reads the
     * same key.
     */
    private void saveFlag(String pageName) {
        PreferenceStore.putBoolean(this, StickerActivity.PREFS_NAME, pageName, true);
    }

    final boolean isFlagSet(String pageName) {
        return PreferenceStore.getBoolean(this, StickerActivity.PREFS_NAME, pageName);
    }

    /**
     * Flags in the menu preference file are stored as the string 1, which claimFlag compares
     * against.
     */
    private void setFlag(String flag) {
        PreferenceStore.putString(this, "menu", flag, "1");
    }

    // Returns true only the first time the flag is claimed, and marks it as set.
    private boolean claimFlag(String flag) {
        // Example: on the first call with first nothing is stored, so the flag is set to 1 and
        // true is returned; every later call returns false.
        if ("1".equals(PreferenceStore.getString(this, "menu", flag))) {
            return false;
        }
        setFlag(flag);
        return true;
    }

    private void initViews() {
        topButton = findViewById(R.id.btn_top);
        adLayout = findViewById(R.id.ad_video_layout);
        drawerLayout = findViewById(R.id.contentDrawer);
        stickerGrid = findViewById(R.id.sticker_grid);
        FrameLayout backMenuButton = findViewById(R.id.btn_back_menu);
        FrameLayout selectedButton = findViewById(R.id.btn_selected);
        selectedCountView = findViewById(R.id.txt_selected_number);
        menuList = findViewById(R.id.menu_list);
        openMenuButton = findViewById(R.id.btn_open_menu);
        addDiyButton = findViewById(R.id.btn_add_diy);
        deleteButton = findViewById(R.id.btn_delete);

        // TEXT gets three columns, HISTORY a darker background, and every other category four
        // columns on the light background. With no category none of these are applied.
        if (stickerType != null) {
            switch (stickerType) {
                case TEXT:
                    findViewById(R.id.frame).setBackgroundColor(Color.parseColor("#f4f4f4"));
                    stickerGrid.setNumColumns(3);
                    break;
                case HISTORY:
                    findViewById(R.id.frame).setBackgroundColor(Color.parseColor("#c7c7c7"));
                    stickerGrid.setNumColumns(4);
                    break;
                default:
                    findViewById(R.id.frame).setBackgroundColor(Color.parseColor("#f4f4f4"));
                    stickerGrid.setNumColumns(4);
                    break;
            }
        }

        // Setting even a null listener makes the view clickable, so touches on the ad layout are
        // consumed and don't reach the views beneath.
        adLayout.setOnClickListener(null);

        stickerAdapter = new StickerGridAdapter(this, stickerType);
        stickerGrid.setAdapter(stickerAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        menuList.setLayoutManager(layoutManager);
        menuAdapter = new MenuAdapter(this, removeMode);
        // With -1 the menu keeps its default selection and scroll position.
        if (stickerIndex != -1) {
            menuAdapter.setSelectedIndex(stickerIndex);
        }
        menuList.setAdapter(menuAdapter);
        if (stickerIndex != -1) {
            menuList.scrollToPosition(stickerIndex);
        }
        menuList.addOnScrollListener(new MenuScrollListener(this));
        topButton.setOnClickListener(new ScrollTopClickListener(this));
        menuAdapter.setOnMenuItemClickListener(new StickerItemSelectListener(this));
        openMenuButton.setOnClickListener(new OpenDrawerClickListener(this));
        drawerLayout.setDrawerListener(new StickerDrawerListener(this));
        stickerGrid.setOnItemClickListener(new StickerItemToggleListener(this));
        addDiyButton.setOnClickListener(new AddDiyClickListener(this));
        // StickerDeleteCallback and ToggleModeClickListener reach stickerAdapter through this
        // activity, so it must already be set.
        stickerAdapter.setSelectListener(new StickerDeleteCallback(this));
        deleteButton.setOnClickListener(new ToggleModeClickListener(this));
        selectedButton.setOnClickListener(new ConfirmSelectionClickListener(this));
        backMenuButton.setOnClickListener(new BackClickListener(this));
        // For Chinese, the ad message gets a 10 dp left margin, converted to pixels for the layout
        // params.
        if ("zh".equals(language)) {
            TextView messageView = findViewById(R.id.txt_ad_messenge);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) messageView.getLayoutParams();
            layoutParams.leftMargin = ScreenUtil.dpToPx(this, 10F);
            messageView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Copies both collections into new StickerStore objects, so later edits here don't alter them.
     * The intent carries only the category and the tab index.
     */
    public void finishWithResult(List selectedList, Map stickerMap) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("StickerTypeEnum", stickerType);
        resultIntent.putExtra("stickerIndex", stickerIndex);
        StickerStore.stickerList = new ArrayList(selectedList);
        StickerStore.stickerMap = new HashMap(stickerMap);
        setResult(4098, resultIntent);
        finish();
    }

    /**
     * True once the list is scrolled to its end, meaning extent plus offset reaches range. With
     * extent 500 and range 2000, an offset of 1500 gives true and 1000 gives false. A null view
     * gives false.
     */
    public boolean shouldShowTopButton(RecyclerView recyclerView) {
        return recyclerView != null && recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange();
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For request 9, the returned data URI is passed as a string extra to CutoutActivity,
        // which is started for request 4098.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 9:
                    Uri diyUri = data.getData();
                    if (diyUri != null) {
                        Intent cutoutIntent = new Intent(this, CutoutActivity.class);
                        cutoutIntent.putExtra("uri", diyUri.toString());
                        startActivityForResult(cutoutIntent, 4098);
                    } else {
                        Toast.makeText(getApplicationContext(),"The image does not exist!",Toast.LENGTH_LONG).show();
                    }
                    break;
            }
        } else if (data != null) {
            if (requestCode == 4098) {
                Intent resultIntent = new Intent();
                resultIntent.putExtra("StickerTypeEnum", stickerType);
                resultIntent.putExtra("stickerIndex", stickerIndex);
                setResult(4098, resultIntent);
                finish();
            }
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_menu);
        // Gets the StickerHistory instance early; onDestroy saves the same instance.
        StickerHistory.getInstance(this);
        stickerType = (StickerCategory) getIntent().getSerializableExtra("StickerTypeEnum");
        if (stickerType != null && stickerType != StickerCategory.HALLOWEEN && stickerType != StickerCategory.WEDDING) {
            saveFlag(stickerType.getPath());
        }
        stickerIndex = getIntent().getIntExtra("stickerIndex", 0);
        removeMode = getIntent().getBooleanExtra("remove", false);
        language = Locale.getDefault().getLanguage();
        // claimFlag is called first, so the hdiy flag is used up on the first launch even when
        // removeMode is false; only a first launch in remove mode opens tab 1.
        if (claimFlag("hdiy") && removeMode) {
            stickerIndex = 1;
        }
        // initViews needs stickerType, stickerIndex, removeMode and language, all set above.
        initViews();
        // For categories other than Halloween and wedding, the flag was just set above, so the ad
        // layout ends up hidden.
        if (isFlagSet(stickerType.getPath())) {
            adLayout.setVisibility(View.GONE);
            return;
        }
        adLayout.setVisibility(View.VISIBLE);
    }

    protected void onDestroy() {
        super.onDestroy();
        // Each adapter frees its images and is nulled; the history is saved even if the adapters
        // were never built.
        if (stickerAdapter != null) {
            stickerAdapter.recycleImages();
            stickerAdapter = null;
        }
        if (menuAdapter != null) {
            menuAdapter.recycleImages();
            menuAdapter = null;
        }
        StickerHistory.getInstance(this).save();
    }

    /**
     * Back finishes the screen without setting a result; every key returns false, so the event is
     * reported as unhandled.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }

    protected void onPause() {
        super.onPause();
    }

    protected void onResume() {
        super.onResume();
        refreshViews();
        // Runs only on the first resume ever: the drawer opens after 600 ms and closes again after
        // 1600 ms.
        if (claimFlag("first")) {
            handler.postDelayed(new OpenDrawerTask(this), 600L);
            handler.postDelayed(new CloseDrawerTask(this), 1600L);
        }
    }

    /**
     * Reloads the grid for the current tab, so DIY files saved or deleted meanwhile show, and
     * rebinds the menu rows.
     */
    void refreshViews() {
        // Index 3 reloads tab 3, and -1 reloads tab 0.
        stickerAdapter.setCategory(stickerIndex == -1 ? 0 : stickerIndex, stickerType);
        menuAdapter.refresh();
    }

    protected void onStart() {
        super.onStart();
        // DIY is the only category that shows the add and delete buttons; every other category
        // hides both each time the activity starts.
        if (stickerType == StickerCategory.DIY) {
            addDiyButton.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.VISIBLE);
            return;
        }
        addDiyButton.setVisibility(View.GONE);
        deleteButton.setVisibility(View.GONE);
    }
}
