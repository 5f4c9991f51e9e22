/*
 * Shows the stickers of one category, taken from the "StickerTypeEnum" extra, in a grid. Picked
 * items go back as copies in StickerStore under result code 4097. onCreate records a per-category
 * preference flag, sets the shared isLargeMemory from the memory class and reads the locale. Only
 * then does initViews build the grid, because it needs the category. The flag decides whether the
 * ad panel shows, and onDestroy saves StickerHistory and recycles the adapter's images.
 */
package star.collagemaker.sticker.activity;

import android.app.ActivityManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import star.collagemaker.lib.activity.BaseActivity;
import star.collagemaker.lib.util.PreferenceStore;
import star.collagemaker.lib.util.ScreenUtil;
import star.collagemaker.lovecollagemaker.R;
import star.collagemaker.sticker.activity.adapter.StickerGridAdapter;
import star.collagemaker.sticker.cache.StickerHistory;
import star.collagemaker.sticker.cache.StickerStore;
import star.collagemaker.sticker.category.StickerCategory;

@SuppressWarnings({"FieldCanBeLocal"})
public class StickerActivity extends BaseActivity {

    public static String PREFS_NAME = "STICKER";

    // Replaced in onCreate by the intent extra, with null if the extra is absent.
    private StickerCategory stickerType = StickerCategory.SNAP;
    private FrameLayout adLayout;

    private String language;

    TextView selectedCountView;
    StickerGridAdapter stickerAdapter;

    List selectedList = new ArrayList<>();
    Map selectedMap = new ArrayMap();

    public static boolean isLargeMemory = false;

    int stickerIndex;

    private void setPrefFlag(String flag) {
        PreferenceStore.putBoolean(this, PREFS_NAME, flag, true);
    }

    private boolean getPrefFlag(String flag) {
        return PreferenceStore.getBoolean(this, PREFS_NAME, flag);
    }

    private void initViews() {

        adLayout = findViewById(R.id.ad_video_layout);
        LinearLayout videoAd = findViewById(R.id.video_ad);
        GridView stickerGrid = findViewById(R.id.sticker_grid);

        FrameLayout backBtn = findViewById(R.id.btn_back_menu);
        FrameLayout selectBtn = findViewById(R.id.btn_selected);

        selectedCountView = findViewById(R.id.txt_selected_number);

        stickerAdapter = new StickerGridAdapter(this, stickerType);

        // Passing null still marks the panel clickable, so taps on it are consumed instead of
        // reaching views beneath.
        adLayout.setOnClickListener(null);

        if (stickerType == StickerCategory.WEDDING) {
            stickerGrid.setBackgroundColor(Color.parseColor("#d195ff"));
        }
        stickerGrid.setAdapter(stickerAdapter);

        stickerGrid.setOnItemClickListener(new StickerItemClickListener(this));
        selectBtn.setOnClickListener(new ApplyStickerClickListener(this));
        backBtn.setOnClickListener(new CloseStickerClickListener(this));
        // 中文版特别处理
        if ("zh".equals(language)) {
            // The ad text gets a 10 dp left margin converted to pixels; the cast needs its parent
            // to be a FrameLayout.
            TextView adText = findViewById(R.id.txt_ad_messenge);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) adText.getLayoutParams();
            layoutParams.leftMargin = ScreenUtil.dip2px(this, 10);
            adText.setLayoutParams(layoutParams);
        }

        if (stickerType != null) {
            // HISTORY keeps the column count from the layout file; every other category gets four
            // columns on a lighter panel.
            switch (stickerType) {
                case HISTORY:
                    findViewById(R.id.contentPanel).setBackgroundColor(Color.parseColor("#c7c7c7"));
                    break;
                default:
                    findViewById(R.id.contentPanel).setBackgroundColor(Color.parseColor("#f4f4f4"));
                    stickerGrid.setNumColumns(4);
                    break;
            }
        }
    }

    protected void returnResult(List items, Map map) {
        Intent intent = new Intent();

        StickerStore.stickerList = new ArrayList<>(items);
        StickerStore.stickerMap = new HashMap<>(map);

        setResult(4097, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sicker);
        stickerType = (StickerCategory) this.getIntent().getSerializableExtra("StickerTypeEnum");

        // stickerType must be non-null here, since getPath is called on it. Halloween and Wedding
        // skip storing their flag, so only these two can reach the visible branch below.
        if (stickerType != StickerCategory.HALLOWEEN && stickerType != StickerCategory.WEDDING) {
            setPrefFlag(stickerType.getPath());
        }

        stickerIndex = this.getIntent().getIntExtra("stickerIndex", 0);
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(info);
        // getMemoryClass is the per-app heap limit in megabytes: 128 gives true, 64 gives false.
        isLargeMemory = (activityManager.getMemoryClass() >= 96) ? true : false;
        language = Locale.getDefault().getLanguage();

        initViews();

        // Example: for SNAP the flag was just stored above, so it reads true and the panel is
        // GONE; for WEDDING it stays VISIBLE unless the flag was stored earlier.
        if (getPrefFlag(stickerType.getPath())) {
            adLayout.setVisibility(View.GONE);
        } else {
            adLayout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // History is saved on every destroy, including those caused by configuration changes.
        StickerHistory.getInstance(getApplicationContext()).save();
        if (stickerAdapter != null) {
            stickerAdapter.recycleImages();
            stickerAdapter = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen; false is returned for every key and super is not called, so
        // Activity's own key handling is skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideLoading();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


}
