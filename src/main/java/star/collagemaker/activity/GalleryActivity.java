/*
 * Lets the user pick photos from device folders, or take one with the camera, and collects their
 * URIs in selectedItems. initViews builds the folder list (loadFolders plus a leading "all"), a
 * pager over those folders, and a horizontal strip that shows the selection through
 * SelectedAdapter. onMediaSelected and onActivityResult append to selectedItems, then update the
 * strip and the count. The intent's start mode chooses between collecting many items and a single
 * pick (mode 3), which returns the first URI as the result and finishes. Request code 10 links the
 * permission request to its result, and request code 6 links the camera launch to its result.
 */
package star.collagemaker.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import star.collagemaker.application.MyApplication;
import star.collagemaker.imageloader.AdManager;
import star.collagemaker.imageloader.BitmapLoader;
import star.collagemaker.lib.activity.BaseActivity;
import star.collagemaker.lovecollagemaker.R;
import star.collagemaker.mediapicker.MediaItem;
import star.collagemaker.mediapicker.MediaPickerHost;
import star.collagemaker.sticker.view.PagerSlidingTabStrip;
import star.collagemaker.widget.adapter.PickerCursorAdapter;
import star.collagemaker.widget.adapter.SelectedAdapter;

public class GalleryActivity extends BaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback, MediaPickerHost {
    List folders;
    /**
     * Holds the GalleryFragment pages that refreshGrids and onDestroy walk; each entry is cast to
     * GalleryFragment.
     */
    List listeners;
    RecyclerView recyclerView;
    TextView countText;
    SelectedAdapter photoAdapter;
    Handler handler;
    /**
     * Defaults to 10 here, but when an intent is present onCreate replaces it with the intent
     * extra (default 20) and forces it to 1 in mode 3.
     */
    int maxSelect;
    int startMode;
    /**
     * Holds Uri values and is handed to SelectedAdapter by reference, so additions here appear in
     * the strip once the adapter is notified.
     */
    List selectedItems;
    private ViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;
    private View nextButton;
    private View bottomBar;
    private FrameLayout cameraButton;
    private LinearLayoutManager layoutManager;
    private View.OnClickListener nextClickListener;
    private Uri cameraImageUri;
    private List pickedMedia;
    private TextView selectedText;

    public GalleryActivity() {
        nextClickListener = new ConfirmSelectionClickListener(this);
        handler = new Handler();
        // A scratch copy of the latest batch, cleared at the start of each accepted
        // onMediaSelected call.
        pickedMedia = new ArrayList();
        maxSelect = 10;
        startMode = 1;
        selectedItems = new ArrayList();
    }

    final void initViews() {
        findViewById(R.id.gallery_back).setOnClickListener(new GalleryCloseClickListener(this));
        nextButton = findViewById(R.id.gallery_next);
        bottomBar = findViewById(R.id.gallery_bottom_bar);
        cameraButton = findViewById(R.id.btn_gallery_camera);
        cameraButton.setOnClickListener(new PickClickListener(this));
        countText = findViewById(R.id.gallery_num);
        selectedText = findViewById(R.id.tv_selected);
        countText.setTypeface(MyApplication.TextFont);
        selectedText.setTypeface(MyApplication.TextFont);
        ((TextView) findViewById(R.id.app_logo_txt)).setTypeface(MyApplication.TextFont);
        tabStrip = findViewById(R.id.indicator);
        viewPager = findViewById(R.id.pager);
        folders = loadFolders();
        // Putting "all" at index 0 shifts every folder path one position later than in the
        // loadFolders result.
        folders.add(0, "all");
        viewPager.setAdapter(new GalleryPagerAdapter(this, getSupportFragmentManager()));
        tabStrip.setViewPager(viewPager);
        listeners = new ArrayList();
        viewPager.addOnPageChangeListener(new GalleryPageChangeListener(this));
        findViewById(R.id.gallery_delete).setOnClickListener(new AdapterSetupClickListener(this));
        recyclerView = findViewById(R.id.gallery_recycler_view);
        layoutManager = new LinearLayoutManager(MyApplication.context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        photoAdapter = new SelectedAdapter(MyApplication.context, selectedItems);
        photoAdapter.setOnItemClickListener(new GalleryItemRemoveListener(this));
        recyclerView.setAdapter(photoAdapter);
    }

    private List loadFolders() {
        ArrayList folders = new ArrayList();

        try {
            // Only images larger than 100000 bytes are returned, newest first. Because a folder is
            // added at its first row, folders come out ordered by their newest qualifying image.
            Cursor cursor = this.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{"_id", "_data", "date_added"}, "_size>?",
                    new String[]{"100000"}, "date_added desc");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(1);
                    // Skips null paths and paths whose only slash is at position 0, such as
                    // "/a.jpg", which would give an empty folder name.
                    if (path != null && path.lastIndexOf("/") >= 1) {
                        String folder = path.substring(0, path.lastIndexOf("/"));
                        if (!folders.contains(folder)) {
                            folders.add(folder);
                        }
                    }
                }

                cursor.close();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // The first camera folder goes to the front of the list
        int dcimIndex = -1;
        for (Iterator iterator = folders.iterator(); iterator.hasNext(); ) {
            String folder = (String) iterator.next();
            // Matches DCIM anywhere in the path and stops at the first hit; given the date
            // ordering, that is the DCIM folder holding the most recent image. Example:
            // ["/x/Download", "/x/DCIM/Camera"] becomes ["/x/DCIM/Camera", "/x/Download"].
            if (folder.contains("DCIM")) {
                dcimIndex = folders.indexOf(folder);
                break;
            }
        }

        if (dcimIndex != -1) {
            folders.add(0, (String) folders.remove(dcimIndex));
        }

        return folders;
    }

    final void launchCamera() {
        // Inserts a MediaStore row first so the camera app can write into its URI. If the insert
        // returns null, the intent is sent without an output extra.
        ContentValues values = new ContentValues(1);
        values.put("mime_type", "image/jpg");
        values.put("datetaken", Long.valueOf(System.currentTimeMillis()));
        this.cameraImageUri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (this.cameraImageUri != null) {
            intent.putExtra("output", this.cameraImageUri);
            intent.putExtra("android.intent.extra.videoQuality", 1);
        }

        // Request code 6 is matched in onActivityResult, which either adds this URI or deletes it.
        this.startActivityForResult(intent, 6);
    }

    /**
     * Binds every folder's grid again, so that its marks follow the selection.
     */
    void refreshGrids() {
        for (Object listener : listeners) {
            // A page whose adapter is still null is skipped, so only bound grids are rebound.
            PickerCursorAdapter adapter = ((GalleryFragment) listener).adapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Deletes the row that launchCamera inserted, used when the capture is cancelled.
     */
    private void deleteCameraUri() {
        if (this.cameraImageUri != null) {
            this.getContentResolver().delete(this.cameraImageUri, (String) null, (String[]) null);
        }

    }

    @Override
    public void onPickerCleared() {
    }

    @Override
    public void onMediaSelected(List items) {
        // The limit is checked before the batch is added, not per item. With maxSelect 10 and 9
        // selected, a batch of 3 passes the check and the selection grows to 12.
        if (selectedItems.size() < maxSelect) {
            pickedMedia.clear();
            for (MediaItem item : (List<MediaItem>) items) {
                pickedMedia.add(item);
            }
            if (pickedMedia.size() > 0) {
                // Mode 3 returns the first item's URI as a string under "select_single_result_key"
                // and finishes. A null item or a null URI leaves the activity open.
                if (startMode == 3) {
                    Intent intent = new Intent();
                    MediaItem item = (MediaItem) pickedMedia.get(0);
                    if (item != null && item.getUri() != null) {
                        intent.putExtra("select_single_result_key", item.getUri().toString());
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } else {
                    nextButton.setOnClickListener(nextClickListener);
                    nextButton.setVisibility(View.VISIBLE);
                    if (photoAdapter != null) {
                        for (MediaItem item : (List<MediaItem>) pickedMedia) {
                            selectedItems.add(item.getUri());
                        }

                        photoAdapter.notifyItemInserted(selectedItems.size() - 1);
                        recyclerView.scrollToPosition(selectedItems.size() - 1);
                        // The count shows the adapter's item count, which follows the size of
                        // selectedItems.
                        countText.setText(String.valueOf(photoAdapter.getItemCount()));
                        refreshGrids();
                    }
                }
            }
            // Runs for every batch under the limit, even an empty one, so the tab dot follows the
            // current page.
            tabStrip.setDotsPosition(viewPager.getCurrentItem());
            tabStrip.invalidate();
            return;
        }
        // Once the limit is reached, the batch is dropped and a toast runnable is posted instead.
        handler.post(new PhotoLimitToastRunnable(this));
    }

    /**
     * Returns true only when the given permission is already granted. Otherwise it requests it
     * with code 10, handled in onRequestPermissionsResult, and returns false.
     */
    public boolean ensurePermission(String permission) {
        boolean granted = true;
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            // Both branches send the same request, so no explanation is shown first when a
            // rationale is due.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                ActivityCompat.requestPermissions(this, new String[]{permission}, 10);
                granted = false;
            } else {
                ActivityCompat.requestPermissions(this, new String[]{permission}, 10);
                granted = false;
            }
        }

        return granted;
    }

    /**
     * Rebinds the grids. When the selection is empty, it also hides the next button, drops its
     * listener and clears the tab dot with -1.
     */
    public void updateNextButton() {
        refreshGrids();
        if (selectedItems.size() == 0) {
            nextButton.setOnClickListener((View.OnClickListener) null);
            nextButton.setVisibility(View.GONE);
            tabStrip.setDotsPosition(-1);
            tabStrip.invalidate();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The captured URI is added only if the adapter exists.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 6:
                    if (this.photoAdapter != null && this.cameraImageUri != null) {
                        this.nextButton.setVisibility(View.VISIBLE);
                        this.nextButton.setOnClickListener(this.nextClickListener);
                        // Camera additions skip the maxSelect check and do not rebind the folder
                        // grids.
                        this.selectedItems.add(this.cameraImageUri);
                        this.photoAdapter.notifyItemInserted(this.selectedItems.size() - 1);
                        this.recyclerView.scrollToPosition(this.selectedItems.size() - 1);
                        this.countText.setText(String.valueOf(this.photoAdapter.getItemCount()));
                    }
                // Case 6 has no break and falls into an empty default.
                default:
            }
        } else if (resultCode == RESULT_CANCELED) {
            switch (requestCode) {
                case 6:
                    // Deletes the row that launchCamera inserted for the cancelled capture.
                    this.deleteCameraUri();
                default:
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        this.initViews();
        Intent intent = this.getIntent();
        if (intent != null) {
            // initViews has already run with the constructor defaults before these extras are
            // read. A missing extra gives mode 1 and a limit of 20.
            this.startMode = intent.getIntExtra("start_activity_key", 1);
            this.maxSelect = intent.getIntExtra("max_select_pic_key", 20);
            // Mode 2 keeps the values read from the intent unchanged.
            if (this.startMode == 2) {
                ;
            } else if (this.startMode == 3) {
                this.maxSelect = 1;
                this.cameraButton.setVisibility(View.GONE);
            }
        }

        if (this.startMode == 3) {
            this.bottomBar.setVisibility(View.GONE);
            // The cast assumes the pager's parent is a RelativeLayout. Clearing the bottom margin
            // lets the pager take the space of the hidden bottom bar.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.viewPager.getLayoutParams();
            layoutParams.bottomMargin = 0;
            this.viewPager.setLayoutParams(layoutParams);
        }

        AdView adView = this.findViewById(R.id.adView);
        AdManager.loadBanner(adView);
    }

    @Override
    protected void onDestroy() {
        Iterator iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            GalleryFragment listener = (GalleryFragment) iterator.next();
            if (listener != null) {
                // Each registered page is told to refresh its adapter before the activity goes
                // away.
                listener.refreshAdapter();
            }
        }

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity. Every key returns false without calling super, so no key is
        // reported as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
        }

        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 10:
                // An empty grant array counts as a denial and closes the screen. A grant opens the
                // camera that asked for it.
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    this.finish();
                } else {
                    this.launchCamera();
                }
            default:
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Rebinds the selection strip on return to this activity, but only when something is
        // selected.
        if (this.selectedItems.size() > 0) {
            this.photoAdapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases the shared BitmapLoader each time the activity stops.
        BitmapLoader.getInstance().release();
    }
}
