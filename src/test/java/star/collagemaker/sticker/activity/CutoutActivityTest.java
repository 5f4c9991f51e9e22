/*
 * Tests CutoutActivity on a photo served by TestMediaStore: each test opens the screen, closes its
 * guide and waits for the photo to load off the main thread, then either draws a lasso with
 * synthetic touches or picks a shape, saves, and decodes the PNG that StickerStore recorded. The
 * lasso test also checks that an outline is lost by switching to shapes and back, and the last
 * test checks that an image share from another app resolves to this screen.
 */
package star.collagemaker.sticker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import star.collagemaker.Background;
import star.collagemaker.activity.TestMediaStore;
import star.collagemaker.cutoutlayout.widget.CutoutLayout;
import star.collagemaker.lovecollagemaker.R;
import star.collagemaker.sticker.cache.StickerStore;
import star.collagemaker.sticker.loader.Sticker;

/** The cutout screen: a photo cut by a drawn lasso or by a shape, saved as a PNG sticker. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CutoutActivityTest {

    private CutoutActivity activity;
    private ViewGroup cutout;

    private String photo;

    /** The media store, serving one red photo. */
    @Before
    public void servePhoto() throws Exception {
        photo = TestMediaStore.register()
                .addPhoto(RuntimeEnvironment.getApplication().getCacheDir(), "photo.bmp", Color.RED, 300, 0).toString();
    }

    private void open(Intent intent) throws InterruptedException {
        activity = Robolectric.buildActivity(CutoutActivity.class, intent).setup().get();
        cutout = activity.findViewById(R.id.layout_cutout);
        // The first launch shows the guide; a tap closes it.
        activity.findViewById(R.id.cutout_content).performClick();
        // The photo loads in the background; the first child of the cutout layout is the image
        // view that shows it once loaded.
        Background.waitFor(() -> ((ImageView) cutout.getChildAt(0)).getDrawable() != null);
        assertNotNull(((ImageView) cutout.getChildAt(0)).getDrawable());
    }

    private void open() throws InterruptedException {
        open(new Intent(RuntimeEnvironment.getApplication(), CutoutActivity.class).putExtra("uri", photo));
    }

    private void touch(int action, float x, float y) {
        // Down time is 0 for every event, and each event is recycled once dispatched, since obtain
        // takes it from a shared pool.
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
        cutout.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Saves and reads back the returned sticker's file. */
    private Bitmap save() throws InterruptedException {
        activity.findViewById(R.id.btn_cutout).performClick();
        Background.waitFor(activity::isFinishing);
        // The activity must finish with result code 4097 and a single sticker in the store, whose
        // map entry is keyed by the list's path.
        assertEquals(4097, shadowOf(activity).getResultCode());
        assertEquals(1, StickerStore.stickerList.size());
        Sticker sticker = (Sticker) StickerStore.stickerMap.get(StickerStore.stickerList.get(0));
        assertTrue(sticker.getImageFileName().endsWith(".png"));
        return BitmapFactory.decodeFile(sticker.getImageFileName());
    }

    /** Nothing to cut: saving does nothing. */
    private void saveDoesNothing() {
        assertFalse(((CutoutLayout) cutout).hasDrawing());
        activity.findViewById(R.id.btn_cutout).performClick();
        // Idling runs anything the click posted before the screen is checked to be still open.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
    }

    /** A diamond around (130, 175), 140 wide and 150 high. */
    private void drawDiamond() {
        touch(MotionEvent.ACTION_DOWN, 130, 100);
        float[][] corners = {{200, 175}, {130, 250}, {60, 175}, {130, 100}};
        // x, y hold the last corner reached, and each edge is walked in ten equal steps from
        // there, so the first move goes to (137, 107.5), a tenth of the way to (200, 175). The
        // corners span x 60 to 200 and y 100 to 250, giving the 140 by 150 box.
        float x = 130, y = 100;
        for (float[] corner : corners) {
            for (int step = 1; step <= 10; step++) {
                touch(MotionEvent.ACTION_MOVE, x + (corner[0] - x) * step / 10, y + (corner[1] - y) * step / 10);
            }
            x = corner[0];
            y = corner[1];
        }
        touch(MotionEvent.ACTION_UP, x, y);
    }

    @Test
    public void aDrawnLassoCutsThePhoto() throws Exception {
        open();
        saveDoesNothing();
        // an outline dropped by a switch to the shapes and back
        drawDiamond();
        activity.findViewById(R.id.btn_shape).performClick();
        // 200 ms of clock lets the switch to the shapes panel finish before switching back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        activity.findViewById(R.id.btn_draw).performClick();
        saveDoesNothing();

        drawDiamond();
        Bitmap sticker = save();
        // The saved sticker is cut to the lasso's box, within 10 pixels each way.
        assertEquals(140, sticker.getWidth(), 10);
        assertEquals(150, sticker.getHeight(), 10);
        assertEquals(Color.RED, sticker.getPixel(sticker.getWidth() / 2, sticker.getHeight() / 2));
        // The top-left corner lies outside the diamond, so it must be cut away.
        assertEquals(Color.TRANSPARENT, sticker.getPixel(3, 3));
    }

    @Test
    public void aShapeCutsThePhoto() throws Exception {
        open();
        activity.findViewById(R.id.btn_shape).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // The shape buttons sit in the first child of the cutout layout's third child.
        ViewGroup shapes = (ViewGroup) ((ViewGroup) cutout.getChildAt(2)).getChildAt(0);
        assertEquals(10, shapes.getChildCount());
        // The triangle: 180 wide and 170 high, its point at the top.
        shapes.getChildAt(2).performClick();

        Bitmap sticker = save();
        assertEquals(180, sticker.getWidth(), 2);
        assertEquals(170, sticker.getHeight(), 2);
        // (90, 150) lies inside the triangle near its base, while (5, 5) and (174, 5) flank its
        // point at the top, outside it.
        assertEquals(Color.RED, sticker.getPixel(90, 150));
        assertEquals(Color.TRANSPARENT, sticker.getPixel(5, 5));
        assertEquals(Color.TRANSPARENT, sticker.getPixel(174, 5));
    }

    @Test
    public void aPhotoSharedFromAnotherAppOpens() throws Exception {
        Intent share = new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.parse(photo));
        // Resolving the share through the package manager checks that image shares are routed
        // here; the photo then arrives as EXTRA_STREAM rather than in the uri extra.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(share, 0);
        assertEquals(CutoutActivity.class.getName(), target.activityInfo.name);
        open(share.setClassName(target.activityInfo.packageName, target.activityInfo.name));
    }
}
