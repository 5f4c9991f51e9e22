/*
 * Lets the user cut a region out of an image and return the picks as stickers. onCreate takes the
 * image from a shared ACTION_SEND stream or from a "uri" string extra. initViews then wires the
 * four buttons, the touch-down callback and a one-time guide overlay. On each resume with a known
 * URI, the loading indicator shows and BitmapLoader starts with a BitmapResultCallback for this
 * activity. returnResult passes the chosen items back through StickerStore's static fields, and
 * onDestroy recycles the held bitmap.
 */
package star.collagemaker.sticker.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import star.collagemaker.cutoutlayout.widget.CutoutLayout;
import star.collagemaker.cutoutlayout.widget.CutoutPreview;
import star.collagemaker.lib.activity.BaseActivity;
import star.collagemaker.lib.bitmap.BitmapLoader;
import star.collagemaker.lib.bitmap.BitmapUtils;
import star.collagemaker.lib.util.PreferenceStore;
import star.collagemaker.lovecollagemaker.R;
import star.collagemaker.sticker.cache.StickerStore;

public class CutoutActivity extends BaseActivity {

    FrameLayout cutoutContent;

    CutoutLayout cutoutLayout;
    CutoutPreview cutoutPreview;

    FrameLayout btnDraw;
    FrameLayout btnShape;

    List selectedItems = new ArrayList<>();
    Handler handler = new CutoutMessageHandler(this);

    Map dataMap = new HashMap<>();
    String savedPath;
    private Uri imageUri;
    Bitmap bitmap;

    private void initViews() {
        cutoutContent = findViewById(R.id.cutout_content);

        // isFirstLaunch stores its flag while answering, so the guide overlay appears only on the
        // launch that finds the flag unset.
        if (isFirstLaunch()) {
            showGuide();
        }

        cutoutLayout = findViewById(R.id.layout_cutout);

        FrameLayout btnCutoutBack = findViewById(R.id.btn_cutoutback);
        FrameLayout btnCutout = findViewById(R.id.btn_cutout);
        btnDraw = findViewById(R.id.btn_draw);
        btnShape = findViewById(R.id.btn_shape);

        if (Build.VERSION.SDK_INT >= 21) {
            btnCutoutBack.setBackgroundResource(R.drawable.ripple_bg);
            btnCutout.setBackgroundResource(R.drawable.ripple_bg);
            btnDraw.setBackgroundResource(R.drawable.ripple_bg);
            btnShape.setBackgroundResource(R.drawable.ripple_bg);
        }
        // Draw mode starts highlighted; setBackgroundColor replaces btnDraw's background, so on
        // API 21+ the ripple set just above is dropped for this button.
        btnDraw.setBackgroundColor(Color.parseColor("#4285f4"));

        btnDraw.setOnClickListener(new DrawModeClickListener(this));
        btnShape.setOnClickListener(new ShapeModeClickListener(this));
        btnCutoutBack.setOnClickListener(new FinishClickListener(this));
        btnCutout.setOnClickListener(new SaveClickListener(this));

        cutoutLayout.setOnTouchDownListener(new HideMenuCallback(this));
    }


    /**
     * Builds the preview on the first call only, docking it at the bottom of cutoutLayout and
     * switching the layout to the bundled shape asset with drawing off. Every call hides the
     * preview, posts ShowMenuTask 100 ms later and installs a new tag click callback.
     */
    final void showCutoutPreview() {
        if (cutoutPreview == null) {
            cutoutPreview = new CutoutPreview(this);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.BOTTOM;
            cutoutLayout.addView(cutoutPreview, layoutParams);

            cutoutLayout.setShape(BitmapUtils.loadAssetBitmap(getResources(), "shape/res/01.png", 1), 1);
            cutoutLayout.setDraw(false);
        }

        cutoutPreview.setVisibility(View.INVISIBLE);
        handler.postDelayed(new ShowMenuTask(this), 100);

        cutoutPreview.setTagClickCallback(new TagClickCallback(this));
    }


    /**
     * Shows the guide image centred on cutoutContent over a 60% opaque black fill (alpha 0x99),
     * with HideClickListener handling taps on the container.
     */
    private void showGuide() {
        cutoutContent.setVisibility(View.VISIBLE);
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.guide);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        cutoutContent.addView(imageView, layoutParams);
        cutoutContent.setBackgroundColor(Color.parseColor("#99000000"));
        cutoutContent.setOnClickListener(new HideClickListener(this));
    }

    // Returns true only on the first call, marking the guide as shown.
    private boolean isFirstLaunch() {
        // Calling equals on the literal means a null result also counts as not yet launched.
        if ("1".equals(PreferenceStore.getString(getApplicationContext(), "diy", "first"))) {
            return false;
        }
        markLaunched();
        return true;
    }

    private void markLaunched() {
        PreferenceStore.putString(getApplicationContext(), "diy", "first", "1");
    }

    /**
     * Copies the list and map into StickerStore's static fields and returns an intent with no
     * extras under result code 4097, so the caller reads the picks from StickerStore. The copies
     * are shallow: later changes to the passed collections stay out of the store, but the elements
     * are shared.
     */
    public void returnResult(List selectedItems, Map datas) {
        Intent intent = new Intent();

        StickerStore.stickerList = new ArrayList<>(selectedItems);
        StickerStore.stickerMap = new HashMap<>(datas);

        setResult(4097, intent);

        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cutout);
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        // For a shared image the URI comes from EXTRA_STREAM. A missing stream shows a warning and
        // finishes with imageUri null, so onResume starts no load; other MIME types also leave
        // imageUri null.
        if (Intent.ACTION_SEND.equals(action) && type != null) {
            if (type.startsWith("image/")) {
                imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                if (imageUri == null) {
                    Toast.makeText(this, R.string.warning_no_image, Toast.LENGTH_LONG).show();
                    finish();
                }
            }
        } else if (intent != null) {
            String uri = intent.getStringExtra("uri");
            if (uri != null) {
                imageUri = Uri.parse(uri);
            }
        }
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any earlier indicator is hidden first; the image is reloaded on every resume, not just
        // the first, whenever imageUri is set.
        hideLoading();
        if (imageUri != null) {
            showLoading();
            BitmapLoader.load(this, imageUri, 800, new BitmapResultCallback(this));
        }
    }
}
