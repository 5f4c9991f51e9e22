/*
 * Drives the photo picker through Robolectric against a test media store seeded with three
 * solid-colour 200 px photos: blue and green under Pictures and red under DCIM/Camera. Each test
 * starts the activity with a mode extra and waits for the first pager page's grid to fill. It then
 * taps cells, tabs and buttons and checks the count label, the selected tray, toasts, started
 * intents or the returned result. Page fragments are found by the tag that the support
 * FragmentPagerAdapter gives them, so a page's grid is null until that page is built and after it
 * is dropped.
 */
package star.collagemaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.LruCache;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import star.collagemaker.Background;
import star.collagemaker.imageloader.BitmapLoader;
import star.collagemaker.imageloader.UriCursorLoader;
import star.collagemaker.lovecollagemaker.R;
import star.collagemaker.widget.MyPickerImageView;
import star.collagemaker.widget.adapter.SelectedAdapter;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private TestMediaStore store;
    private File root;
    private Uri blue;
    private Uri red;

    @Before
    public void addPhotos() throws Exception {
        // Storage is granted here, before any activity is built, for every test; the camera
        // permission is granted only in the tests that need it.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        store = TestMediaStore.register();
        root = app.getExternalFilesDir(null);
        blue = store.addPhoto(new File(root, "Pictures"), "blue.bmp", Color.BLUE, 200, 3);
        red = store.addPhoto(new File(root, "DCIM/Camera"), "red.bmp", Color.RED, 200, 2);
        store.addPhoto(new File(root, "Pictures"), "green.bmp", Color.GREEN, 200, 1);
    }

    /**
     * The mode goes in as start_activity_key: tests use 1, which home sends for a collage, and 3
     * for single pick. Returns only once page 0 has a grid with at least one child, so callers can
     * tap cells at once.
     */
    private GalleryActivity start(int mode) throws Exception {
        Intent intent = new Intent(app, GalleryActivity.class).putExtra("start_activity_key", mode);
        GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
        Background.waitFor(() -> grid(activity, 0) != null && grid(activity, 0).getChildCount() > 0);
        return activity;
    }

    /**
     * FragmentPagerAdapter tags each page's fragment as android:switcher:<pager id>:<position>,
     * and the fragment's root view is cast to the grid. The result is null when the pager has no
     * fragment at that position.
     */
    private static GridView grid(GalleryActivity activity, int page) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + page);
        return fragment == null ? null : (GridView) fragment.getView();
    }

    /**
     * Indexes the grid's children, so it reads cells as they are laid out, not by adapter
     * position.
     */
    private static MyPickerImageView cell(GridView grid, int position) {
        return (MyPickerImageView) grid.getChildAt(position).findViewById(R.id.thumbnail);
    }

    /**
     * True once the grid has exactly count cells and the last one has its bitmap, so a grid of 2
     * passes only when child 1 is loaded. The null guard lets it be polled before the page exists.
     */
    private static boolean loaded(GridView grid, int count) {
        return grid != null && grid.getChildCount() == count && cell(grid, count - 1).isBitmapLoaded();
    }

    /** The colour at the top left of the photo that the view shows, 0 for none. */
    private static int colour(ImageView view) {
        // Anything other than a BitmapDrawable, including no drawable at all, counts as no photo
        // and yields 0.
        Bitmap shown = view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
        return shown == null ? 0 : shown.getPixel(0, 0);
    }

    private static void tap(GridView grid, int position) {
        // Goes through the grid's item click path as a touch would, passing the cell view and its
        // item id. It then idles the main looper so that work the click posts has run before the
        // caller asserts.
        grid.performItemClick(grid.getChildAt(position), position, grid.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static ViewGroup tabs(Activity activity) {
        // The indicator holds one container whose children are the tab views, in tab order.
        return (ViewGroup) ((ViewGroup) activity.findViewById(R.id.indicator)).getChildAt(0);
    }

    @Test
    public void folderTabsStartWithAllThenTheCameraFolder() throws Exception {
        GalleryActivity activity = start(1);
        ViewGroup tabs = tabs(activity);
        // Three tabs are expected: all, then Camera, then Pictures.
        assertEquals(3, tabs.getChildCount());
        assertEquals("all", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("Camera", ((TextView) tabs.getChildAt(1)).getText().toString());
        assertEquals("Pictures", ((TextView) tabs.getChildAt(2)).getText().toString());
        // Clicking a tab is expected to move the pager to that page. The wait covers the page's
        // fragment being built and its two photos, blue and green, being laid out.
        tabs.getChildAt(2).performClick();
        Background.waitFor(() -> grid(activity, 2) != null && grid(activity, 2).getChildCount() == 2);
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
        assertEquals(2, grid(activity, 2).getChildCount());
    }

    @Test
    public void gridShowsEveryPhotoNewestFirst() throws Exception {
        GridView grid = grid(start(1), 0);
        // All three thumbnails must be decoded before their top-left pixels are read.
        Background.waitFor(() -> cell(grid, 0).isBitmapLoaded() && cell(grid, 1).isBitmapLoaded()
                && cell(grid, 2).isBitmapLoaded());
        int[] colours = new int[3];
        for (int i = 0; i < 3; i++) {
            colours[i] = ((BitmapDrawable) cell(grid, i).getDrawable()).getBitmap().getPixel(0, 0);
        }
        // Blue, red and green were added with last argument 3, 2 and 1, and the grid is expected
        // in that order. Comparing the Arrays.toString output shows the whole order on a failure.
        assertEquals(Arrays.toString(new int[]{Color.BLUE, Color.RED, Color.GREEN}), Arrays.toString(colours));
    }

    @Test
    public void tappingAPhotoSelectsItWithItsNumber() throws Exception {
        GalleryActivity activity = start(1);
        GridView grid = grid(activity, 0);
        // Red is tapped before blue, so red is expected to carry number 1 and blue number 2, while
        // green stays unselected.
        tap(grid, 1);
        tap(grid, 0);
        assertEquals("2", text(activity, R.id.gallery_num));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.gallery_next).getVisibility());
        // The tray below the grid holds one child per selected photo.
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.gallery_recycler_view)).getChildCount());
        assertTrue(cell(grid, 1).isSelected());
        assertEquals(1, cell(grid, 1).getNumber());
        assertEquals(2, cell(grid, 0).getNumber());
        assertFalse(cell(grid, 2).isSelected());
    }

    @Test
    public void pastTheLimitAToastShowsAndNothingIsAdded() throws Exception {
        GalleryActivity activity = start(1);
        // The same photo is tapped 20 times and each tap is expected to count, so the count
        // reaches the limit of 20 without a toast. The 21st tap, on another photo, brings the
        // toast and leaves both the count and that cell unchanged.
        for (int i = 0; i < 20; i++) {
            tap(grid(activity, 0), 0);
        }
        assertNull(ShadowToast.getTextOfLatestToast());
        tap(grid(activity, 0), 1);
        assertEquals("Please select 20 photo only.", ShadowToast.getTextOfLatestToast());
        assertEquals("20", text(activity, R.id.gallery_num));
        assertFalse(cell(grid(activity, 0), 1).isSelected());
    }

    @Test
    public void tappingASelectedThumbRemovesIt() throws Exception {
        GalleryActivity activity = start(1);
        GridView grid = grid(activity, 0);
        tap(grid, 0);
        tap(grid, 1);
        RecyclerView strip = (RecyclerView) activity.findViewById(R.id.gallery_recycler_view);
        // Removes blue, the first selection, through its tray delete button. The wait allows for
        // the tray updating after the click, and red is then expected to drop from number 2 to 1.
        strip.getChildAt(0).findViewById(R.id.item_delete).performClick();
        Background.waitFor(() -> strip.getChildCount() == 1);
        assertEquals("1", text(activity, R.id.gallery_num));
        assertFalse(cell(grid, 0).isSelected());
        assertEquals(1, cell(grid, 1).getNumber());
    }

    @Test
    public void deleteClearsTheSelection() throws Exception {
        GalleryActivity activity = start(1);
        GridView grid = grid(activity, 0);
        tap(grid, 0);
        tap(grid, 2);
        // The bar's delete button clears the whole selection, not one photo: the count goes back
        // to 0 and Next is hidden.
        click(activity, R.id.gallery_delete);
        assertEquals("0", text(activity, R.id.gallery_num));
        assertEquals(View.GONE, activity.findViewById(R.id.gallery_next).getVisibility());
        assertFalse(cell(grid, 0).isSelected());
        assertFalse(cell(grid, 2).isSelected());
    }

    @Test
    public void cameraPhotoJoinsTheSelection() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        GalleryActivity activity = start(1);
        click(activity, R.id.btn_gallery_camera);
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Opening the camera is expected to insert a store row for the capture first, raising the
        // count from 3 to 4, and to pass that row's uri as EXTRA_OUTPUT.
        assertEquals(4, store.count());
        // A RESULT_OK with no data is enough: the photo selected is the uri the gallery handed
        // out, and it reaches the editor through Next.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertEquals("1", text(activity, R.id.gallery_num));
        click(activity, R.id.gallery_next);
        assertEquals(Arrays.asList(photo.toString()),
                shadowOf(activity).getNextStartedActivity().getStringArrayListExtra("uris"));
    }

    @Test
    public void cameraAsksForItsPermissionOpensOnceGrantedAndACancelLeavesNoRow() throws Exception {
        GalleryActivity activity = start(1);
        // Without the camera permission, the click only asks for it and inserts no row, so the
        // store still holds 3.
        click(activity, R.id.btn_gallery_camera);
        assertEquals(Arrays.asList(Manifest.permission.CAMERA),
                Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
        assertEquals(3, store.count());

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(activity).clearNextStartedActivities();
        // Calling the callback directly with request code 10 and result 0, which is
        // PERMISSION_GRANTED, acts as the user's answer, and the capture is expected to start at
        // once.
        activity.onRequestPermissionsResult(10, new String[]{Manifest.permission.CAMERA}, new int[]{0});
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        assertEquals(4, store.count());
        // A cancelled capture is expected to delete the row it inserted, bringing the count back
        // to 3, and to select nothing.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_CANCELED, null);
        assertEquals(3, store.count());
        assertEquals("0", text(activity, R.id.gallery_num));
    }

    @Test
    public void nextOpensTheCollageEditorWithTheSelectedUris() throws Exception {
        GalleryActivity activity = start(1);
        // Blue then red are tapped; the uris extra keeps that tap order and image_Number carries
        // the count.
        tap(grid(activity, 0), 0);
        tap(grid(activity, 0), 1);
        click(activity, R.id.gallery_next);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TemplateCollageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Arrays.asList(blue.toString(), red.toString()), next.getStringArrayListExtra("uris"));
        assertEquals(2, next.getIntExtra("image_Number", 0));
    }

    @Test
    public void singlePickModeReturnsTheTappedPhoto() throws Exception {
        GalleryActivity activity = start(3);
        // Mode 3 hides the bottom bar. One tap then finishes with RESULT_OK and puts the tapped
        // photo's uri, as a string, under select_single_result_key; cell 1 is red.
        assertEquals(View.GONE, activity.findViewById(R.id.gallery_bottom_bar).getVisibility());
        tap(grid(activity, 0), 1);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(red.toString(), shadowOf(activity).getResultIntent().getStringExtra("select_single_result_key"));
    }

    @Test
    public void backCloses() throws Exception {
        GalleryActivity activity = start(1);
        click(activity, R.id.gallery_back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFolderPageListsOnlyItsOwnPhotosAndSmallPhotosMakeNoTab() throws Exception {
        // Sub lies inside Pictures, Tiny holds only an 8 px photo, and Pictures2 shares the
        // Pictures prefix. Five tabs are expected, so Tiny gets none. Tab 3 must hold exactly 2
        // photos, and only Pictures has two (blue and green), so Sub's white and Pictures2's grey
        // are kept out of it.
        store.addPhoto(new File(root, "Pictures/Sub"), "white.bmp", Color.WHITE, 200, 4);
        store.addPhoto(new File(root, "Tiny"), "black.bmp", Color.BLACK, 8, 5);
        store.addPhoto(new File(root, "Pictures2"), "grey.bmp", Color.GRAY, 200, 0);
        GalleryActivity activity = start(1);
        ViewGroup tabs = tabs(activity);
        assertEquals(5, tabs.getChildCount());
        assertEquals("Sub", ((TextView) tabs.getChildAt(2)).getText().toString());
        tabs.getChildAt(3).performClick();
        Background.waitFor(() -> grid(activity, 3) != null && grid(activity, 3).getChildCount() == 2);
        assertEquals(2, grid(activity, 3).getCount());
    }

    @Test
    public void withTheCacheFullEveryPhotoStillShows() throws Exception {
        // Setting the memory class and clearing the singleton make the next getInstance build a
        // fresh loader under that class. Resizing its cache to 1 then evicts every entry as it is
        // stored.
        shadowOf(app.getSystemService(ActivityManager.class)).setMemoryClass(256);
        ReflectionHelpers.setStaticField(BitmapLoader.class, "instance", null);
        // a budget below any thumbnail: each one leaves the cache as soon as it is stored
        ((LruCache<?, ?>) ReflectionHelpers.getField(BitmapLoader.getInstance(), "memoryCache")).resize(1);
        GridView grid = grid(start(1), 0);
        // Cleared again once the grid exists, so later getInstance calls build a new loader
        // instead of reusing the shrunken one.
        ReflectionHelpers.setStaticField(BitmapLoader.class, "instance", null);
        Background.waitFor(() -> cell(grid, 2).isBitmapLoaded());
        // Green is the last of the three cells, and its photo must still arrive although nothing
        // stays cached.
        assertEquals(Color.GREEN, colour(cell(grid, 2)));
    }

    @Test
    public void aPhotoQueryIsCancelledWithoutWaitingForItToFinish() throws Exception {
        // A loader over the whole images table, with no projection, selection, arguments or sort.
        UriCursorLoader loader = new UriCursorLoader(app, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        // A fresh one-count latch is set on TestMediaStore before the query thread starts. That
        // thread runs loadInBackground and hands its result to onCanceled.
        TestMediaStore.queries = new CountDownLatch(1);
        try {
            Thread query = new Thread(() -> loader.onCanceled(loader.loadInBackground()));
            query.start();
            // Cancelling waits until the query thread is in a timed wait or has ended.
            while (query.isAlive() && query.getState() != Thread.State.TIMED_WAITING) {
                Thread.sleep(5);
            }
            long start = System.nanoTime();
            loader.cancelLoadInBackground();
            // Cancelling must return within two seconds, which is 2_000_000_000 ns.
            assertTrue(System.nanoTime() - start < 2_000_000_000L);
        } finally {
            // Counting down in finally lets anything waiting on the latch go on, even when the
            // assertion fails.
            TestMediaStore.queries.countDown();
        }
    }

    @Test
    public void aTrayCellReboundBeforeItsPhotoLoadsKeepsItsNewPhoto() throws Exception {
        // A fresh loader under memory class 256, so red's thumbnail can be cached for the rebind
        // below.
        shadowOf(app.getSystemService(ActivityManager.class)).setMemoryClass(256);
        ReflectionHelpers.setStaticField(BitmapLoader.class, "instance", null);
        List<Uri> items = new ArrayList<>(Arrays.asList(red));
        // The adapter is driven without a RecyclerView: one holder is created with a null parent
        // and bound to position 0 by hand.
        SelectedAdapter tray = new SelectedAdapter(app, items);
        RecyclerView.ViewHolder cell = tray.onCreateViewHolder(null, 0);
        ImageView photo = cell.itemView.findViewById(R.id.bg_icon_image);
        tray.onBindViewHolder(cell, 0);
        Background.waitFor(() -> colour(photo) == Color.RED);
        // hold is set before the blue bind, so blue's load is the one left waiting.
        TestMediaStore.hold = new CountDownLatch(1);
        // bound to blue, whose load waits, then back to red, which comes from the cache
        items.set(0, blue);
        tray.onBindViewHolder(cell, 0);
        items.set(0, red);
        tray.onBindViewHolder(cell, 0);
        // Releasing hold, then shutting the pool down and waiting up to 5 s, lets blue's load
        // finish. Idling the main looper then delivers its result, which must not replace red.
        TestMediaStore.hold.countDown();
        ExecutorService pool = ReflectionHelpers.getField(BitmapLoader.getInstance(), "executor");
        pool.shutdown();
        pool.awaitTermination(5, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        // Cleared so that no later getInstance call reuses this loader, whose executor has been
        // shut down.
        ReflectionHelpers.setStaticField(BitmapLoader.class, "instance", null);
        assertEquals(Color.RED, colour(photo));
    }

    @Test
    public void swipingOnFromTheSecondPageScrollsTheTabsByTheSecondTabsWidth() throws Exception {
        // Three more folders give the tab strip six tabs.
        for (String folder : new String[]{"Screenshots", "Downloads", "Holidays"}) {
            store.addPhoto(new File(root, folder), "white.bmp", Color.WHITE, 200, 0);
        }
        GalleryActivity activity = start(1);
        ViewPager pager = activity.findViewById(R.id.pager);
        // Starts on page 1 without animation; idling lets the pager settle there.
        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        pager.beginFakeDrag();
        // A drag by minus half the pager width moves halfway towards page 2.
        pager.fakeDragBy(-pager.getWidth() / 2F);
        View second = tabs(activity).getChildAt(1);
        // The first two tabs must differ in width by more than 8 px, so the check below fails if
        // the first tab's width is used instead of the second's.
        assertTrue(Math.abs(tabs(activity).getChildAt(0).getWidth() - second.getWidth()) > 8);
        // Halfway through the swipe, the indicator is expected to be scrolled to the second tab's
        // left plus half its width, within 2 px.
        assertEquals(second.getLeft() + second.getWidth() / 2F, activity.findViewById(R.id.indicator).getScrollX(), 2);
        pager.endFakeDrag();
    }

    @Test
    public void withTheCacheOnSwitchingTabsKeepsEveryPhotoOnPagesTrayAndNext() throws Exception {
        shadowOf(app.getSystemService(ActivityManager.class)).setMemoryClass(256);
        ReflectionHelpers.setStaticField(BitmapLoader.class, "instance", null);
        GalleryActivity activity = start(1);
        // Blue and red are selected on page 0, the all page.
        tap(grid(activity, 0), 0);
        tap(grid(activity, 0), 1);
        // Moving to tab 1 is expected to build page 2 as its neighbour, and the wait needs both of
        // its cells loaded.
        tabs(activity).getChildAt(1).performClick();
        Background.waitFor(() -> loaded(grid(activity, 2), 2));
        tabs(activity).getChildAt(2).performClick();
        // Moving to tab 2 is expected to drop page 0, and the wait ends once its grid is gone.
        Background.waitFor(() -> grid(activity, 0) == null);
        ReflectionHelpers.setStaticField(BitmapLoader.class, "instance", null);
        // The pages still present keep their thumbnails, and the tray's blue and red bitmaps must
        // not be recycled when page 0 goes away.
        assertTrue(cell(grid(activity, 1), 0).isBitmapLoaded() && cell(grid(activity, 2), 0).isBitmapLoaded()
                && cell(grid(activity, 2), 1).isBitmapLoaded());
        RecyclerView tray = (RecyclerView) activity.findViewById(R.id.gallery_recycler_view);
        for (int i = 0; i < 2; i++) {
            ImageView photo = (ImageView) tray.getChildAt(i).findViewById(R.id.bg_icon_image);
            assertFalse(((BitmapDrawable) photo.getDrawable()).getBitmap().isRecycled());
        }
        // Adding a third photo from page 2 and pressing Next must carry all three uris.
        tap(grid(activity, 2), 1);
        click(activity, R.id.gallery_next);
        assertEquals(3, shadowOf(activity).getNextStartedActivity().getStringArrayListExtra("uris").size());
    }
}
