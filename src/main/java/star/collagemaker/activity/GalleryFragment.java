/*
 * Shows the device's external-storage images in a grid, newest first, either all of them or only
 * those directly inside one folder, and reports a tapped item to the host activity. onCreate fixes
 * the options, media type and preselected items from the arguments or from saved state. onResume
 * starts or restarts a cursor loader whose bundle carries the URI, the projection and an optional
 * SQL filter, and onLoadFinished passes the resulting cursor to bindCursor. GridLayoutListener
 * reads the package-private grid, adapter and size fields to pick a column count once the grid is
 * laid out. Grid scroll state and the picker options are kept in savedState across view and
 * fragment recreation.
 */
package star.collagemaker.activity;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

import star.collagemaker.imageloader.BitmapLoader;
import star.collagemaker.imageloader.UriCursorLoader;
import star.collagemaker.lovecollagemaker.R;
import star.collagemaker.mediapicker.MediaItem;
import star.collagemaker.mediapicker.MediaOptions;
import star.collagemaker.mediapicker.MediaPickerHost;
import star.collagemaker.mediapicker.utils.MediaCursorUtils;
import star.collagemaker.widget.adapter.PickerCursorAdapter;

public class GalleryFragment extends Fragment implements LoaderManager.LoaderCallbacks, AdapterView.OnItemClickListener {
    GridView gridView;
    /**
     * Target thumbnail width in pixels, read from picker_photo_size in onCreate;
     * GridLayoutListener divides the grid width by this plus columnSpacing.
     */
    int photoSize;
    int columnSpacing;
    PickerCursorAdapter adapter;
    /**
     * Makes the first onResume use initLoader and every later one use restartLoader, so coming
     * back to the fragment queries the media store again.
     */
    private boolean firstResume = true;
    /**
     * Used to make the loaderId different between instances
     */
    private static int instanceCount = 0;
    /**
     * Loader ID for the cursor loader.
     */
    private int loaderId = 0;
    /**
     * Set in onActivityCreated, which runs before onResume, so it is non-null by the time loaders
     * and the adapter are created.
     */
    private Context context;
    /**
     * Saves the state of the fragment for restore on recreation
     */
    private Bundle savedState = new Bundle();
    /**
     * The attached activity, cast in onAttach; it receives each tapped item.
     */
    private MediaPickerHost pickerCallback;
    /**
     * Null means no folder filter, so every image is loaded.
     */
    private String folderPath;
    private int maxSelection;
    private MediaSelectionListener selectionListener;
    /**
     * Set to 1 when the options allow photo selection, which makes clicks build photo URIs; any
     * other value makes them build video URIs.
     */
    private int mediaType;
    private MediaOptions mediaOptions;
    /**
     * Preselected media, handed to the adapter on every bind and saved across recreation.
     */
    private List selectedItems;

    /**
     * The options go into the arguments bundle and survive recreation; the listener and
     * maxSelection are set directly on the instance instead, so they exist only on this object.
     */
    public static GalleryFragment newInstance(MediaOptions options, String selectFolderPath, int maxSelection, MediaSelectionListener listener) {
        Bundle b = new Bundle();
        b.putParcelable("extra_media_options", options);
        if (selectFolderPath != "all")
            b.putString("bundle_select_folder", selectFolderPath);
        GalleryFragment f = new GalleryFragment();
        f.selectionListener = listener;
        f.setArguments(b);
        f.maxSelection = maxSelection;

        return f;
    }

    /**
     * Runs for every loaded cursor. The first non-empty cursor creates the adapter, with its
     * column count taken from maxSelection; later cursors are swapped in along with the current
     * media type; a null or empty cursor only hides the grid.
     */
    private void bindCursor(Cursor cursor) {
        if (cursor != null && cursor.getCount() > 0) {
            showGrid();

            if (adapter == null) {
                adapter = new PickerCursorAdapter(context, cursor, 0, mediaType, mediaOptions);
                adapter.setColumnCount(maxSelection);
            } else {
                adapter.setPickMode(mediaType);
                adapter.swapCursor(cursor);
            }

            // A grid recreated after onDestroyView starts with no adapter, so the existing adapter
            // is attached to it again here.
            if (gridView.getAdapter() == null) {
                gridView.setAdapter(adapter);
            }

            if (selectedItems != null) {
                adapter.setItems(selectedItems);
            }

            // Restores the scroll position saved by onSaveInstanceState or onDestroyView; the
            // state stays in savedState, so it is applied again on every later bind.
            Parcelable ps = savedState.getParcelable("grid_state");
            if (ps != null) {
                gridView.onRestoreInstanceState(ps);
            }
            adapter.notifyDataSetChanged();
        } else {
            // No results, hide the grid
            hideGrid();
        }
    }

    private void hideGrid() {
        gridView.setVisibility(View.GONE);
    }

    /**
     * Same as loadMedia but also stores a where clause under loader_extra_loader_where, which
     * onCreateLoader passes on as the selection.
     */
    private void loadMediaFiltered(Uri contentUri, String[] projection, String filter, boolean restart) {
        Bundle data = new Bundle();
        data.putStringArray("loader_extra_project", projection);
        data.putString("loader_extra_uri", contentUri.toString());
        data.putString("loader_extra_loader_where", filter);

        // restartLoader drops any loader with this id and queries again with the new bundle;
        // initLoader reuses an existing loader together with its old arguments.
        if (restart) {
            getLoaderManager().restartLoader(loaderId, data, this);
        } else {
            getLoaderManager().initLoader(loaderId, data, this);
        }
    }

    /**
     * Without a filter key, getString in onCreateLoader returns null, so the query has no
     * selection and returns all images.
     */
    private void loadMedia(Uri contentUri, String[] projection,
                           boolean restart) {
        Bundle data = new Bundle();
        data.putStringArray("loader_extra_project", projection);
        data.putString("loader_extra_uri", contentUri.toString());
        if (restart) {
            getLoaderManager().restartLoader(loaderId, data, this);
        } else {
            getLoaderManager().initLoader(loaderId, data, this);
        }
    }

    @Override
    public Loader onCreateLoader(int id, Bundle data) {
        String selection =  data.getString("loader_extra_loader_where");
        // Selection args are null, so the filter must be a complete SQL expression; rows are
        // ordered by date_added descending.
        return new UriCursorLoader(context,
                Uri.parse(data.getString("loader_extra_uri")),
                data.getStringArray("loader_extra_project"),
                selection,
                null,
                "date_added DESC");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gallery, container, false);

        initViews(view);

        return view;
    }

    private void initViews(View view) {
        gridView = view.findViewById(R.id.grid);
        gridView.setOnItemClickListener(this);
        // Column sizing is deferred to a layout listener because the grid has no real width until
        // it has been laid out.
        gridView.getViewTreeObserver().addOnGlobalLayoutListener(
                new GridLayoutListener(this));
    }

    private void loadImages(boolean restart) {
        if (folderPath != null)  {
            // Only images directly inside the selected folder, not in its subfolders
            String escapedPath = folderPath.replace("'", "''");
            // Single quotes are doubled for the SQL literal. For folder /sdcard/DCIM,
            // /sdcard/DCIM/a.jpg matches only the first pattern and is kept, while
            // /sdcard/DCIM/Cam/b.jpg matches both patterns and is excluded.
            String selection = MediaStore.Images.Media.DATA + " LIKE '" + escapedPath + "/%' AND " + MediaStore.Images.Media.DATA + " NOT LIKE '" + escapedPath + "/%/%'";
            loadMediaFiltered(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { MediaStore.Images.ImageColumns._ID, MediaStore.Images.Media.DATA }, selection, restart);
        } else {
            // The unfiltered load uses MediaCursorUtils.PROJECTION rather than the two-column
            // projection of the folder query.
            loadMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaCursorUtils.PROJECTION, restart);
        }
    }

    private void showGrid() {
        gridView.setVisibility(View.VISIBLE);
    }

    /**
     * Called from onPause; it does nothing until the first cursor has created the adapter.
     */
    public void refreshAdapter() {
        if (adapter != null)
            adapter.recycleViews();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement MediaPickerHost, or this cast throws
        // ClassCastException.
        pickerCallback = (MediaPickerHost) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instanceCount++;
        // onDestroy destroys the loader under this same id.
        loaderId = instanceCount;

        // On recreation the saved bundle becomes savedState, which carries grid_state forward to
        // bindCursor.
        if (savedInstanceState != null) {
            mediaOptions = savedInstanceState.getParcelable("extra_media_options");
            mediaType = savedInstanceState.getInt("media_type");
            selectedItems = savedInstanceState.getParcelableArrayList("media_selected_list");
            savedState = savedInstanceState;
        } else {
            mediaOptions = getArguments().getParcelable("extra_media_options");

            if (mediaOptions.canSelectPhoto()
                    || mediaOptions.canSelectMultiPhoto()) {
                mediaType = 1;
            } else {
                mediaType = 2;
            }

            selectedItems = mediaOptions.getSelectedMedia();
            // When media is preselected, the grid uses the type of the first selected item,
            // overriding the choice made from the options.
            if (selectedItems != null && selectedItems.size() > 0) {
                mediaType = ((MediaItem) selectedItems.get(0)).getType();
            }
        }

        // Read from the arguments even on recreation, because the framework keeps the arguments
        // bundle.
        folderPath = getArguments().getString("bundle_select_folder");

        photoSize = getResources().getDimensionPixelSize(
                R.dimen.picker_photo_size);
        columnSpacing = 0;
    }

    @Override
    public void onLoaderReset(Loader loader) {
        if (adapter != null) {
            // Swapping in null stops the adapter from reading the cursor that the loader is
            // releasing.
            adapter.swapCursor(null);
        }
    }

    public void onLoadFinished(Loader loader, Cursor cursor) {
        bindCursor(cursor);
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // The raw LoaderCallbacks type delivers an Object, so this override casts it and forwards
        // it to the Cursor overload.
        onLoadFinished(loader, (Cursor) data);
    }

    @Override
    public void onResume() {
        loadImages(!firstResume);
        firstResume = false;
        super.onResume();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
    }

    @Override
    public void onPause() {
        // Adapter views are recycled on pause only while the shared BitmapLoader is not paused.
        if(!BitmapLoader.getInstance().isPaused())
            refreshAdapter();
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (gridView != null) {
            savedState.putParcelable("grid_state", gridView.onSaveInstanceState());
        }
        savedState.putParcelable("extra_media_options", mediaOptions);
        savedState.putInt("media_type", mediaType);
        savedState.putParcelableArrayList("media_selected_list", (ArrayList) selectedItems);

        // Values are collected in savedState and then copied into outState, so the grid_state
        // stored earlier by onDestroyView is saved as well.
        outState.putAll(savedState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (gridView != null) {
            // Saving here keeps the scroll position when the view is destroyed but the fragment is
            // not, as on the back stack; nulling gridView drops the reference to the dead view.
            savedState.putParcelable("grid_state", gridView.onSaveInstanceState());
            gridView = null;
        }
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Object item = parent.getAdapter().getItem(position);

        // Items that are not a Cursor are ignored.
        if (item instanceof Cursor) {
            Cursor cursor = (Cursor) item;
            Uri mediaUri;
            if (mediaType == 1) {
                mediaUri = MediaCursorUtils.getPhotoUri(cursor);
            } else {
                mediaUri = MediaCursorUtils.getVideoUri(cursor);
            }

            MediaItem mediaItem = new MediaItem(mediaType, mediaUri);

            // The host gets a one-item list that is cleared as soon as onMediaSelected returns, so
            // a host that keeps the list must copy its items.
            List<MediaItem> mediaItemList = new ArrayList<MediaItem>();
            mediaItemList.add(mediaItem);

            pickerCallback.onMediaSelected(mediaItemList);
            mediaItemList.clear();
            if(selectionListener!=null)
                selectionListener.onSelectionChanged();
        }
    }

    @Override
    public void onDestroy() {
        // Destroys the loader by the per-instance id, so its cursor is released together with the
        // fragment.
        getLoaderManager().destroyLoader(loaderId);
        super.onDestroy();
    }

}
