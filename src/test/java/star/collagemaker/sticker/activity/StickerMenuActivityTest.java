/*
 * Tests StickerMenuActivity, whose categories open from a DrawerLayout over a sticker grid. start
 * opens a category, with the remove extra set for the DIY mode, and lets the drawer's opening run
 * play out; idle advances the clock while drawing the whole window so the drawer moves; pick opens
 * the drawer and taps a category row found by its StickerLoader tag. One test fills the picker
 * past its limit across four categories, the other deletes a DIY file and walks the add flow
 * through photo picking and the cutout screen.
 */
package star.collagemaker.sticker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import star.collagemaker.lovecollagemaker.R;
import star.collagemaker.sticker.category.StickerCategory;
import star.collagemaker.sticker.loader.StickerLoader;

/** The sticker picker: a category drawer over a grid; picks go back through StickerStore. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerMenuActivityTest {

    private StickerMenuActivity activity;
    private GridView grid;

    private void start(StickerCategory category, boolean diy) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StickerMenuActivity.class)
                .putExtra("StickerTypeEnum", category).putExtra("remove", diy);
        activity = Robolectric.buildActivity(StickerMenuActivity.class, intent).setup().get();
        grid = activity.findViewById(R.id.sticker_grid);
        // On the first visit the drawer opens and closes again by itself.
        idle(activity, 2000);
    }

    /** Lets time pass with the screen drawn every 50 ms, which moves the drawer. */
    public static void idle(Activity activity, long millis) {
        View screen = activity.getWindow().getDecorView();
        // An offscreen bitmap the size of the decor view receives each draw, so the view must
        // already be laid out with a non-zero size, as it is after setup.
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        // t runs from 0 to millis inclusive, so 1000 ms gives 21 steps and 0 still gives one 50 ms
        // step.
        for (long t = 0; t <= millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            screen.draw(canvas);
        }
    }

    /** Opens the drawer with the menu button and taps the category's row. */
    public static void pick(StickerMenuActivity activity, StickerCategory category) {
        activity.findViewById(R.id.btn_open_menu).performClick();
        idle(activity, 1000);
        DrawerLayout drawer = activity.findViewById(R.id.contentDrawer);
        RecyclerView menu = activity.findViewById(R.id.menu_list);
        assertTrue(drawer.isDrawerOpen(menu));
        // Only rows laid out as children are searched, so the category's row must be on screen in
        // the menu.
        for (int i = 0; i < menu.getChildCount(); i++) {
            View row = menu.getChildAt(i);
            if (((StickerLoader) row.getTag()).getCategory() == category) {
                row.performClick();
            }
        }
        idle(activity, 1000);
        assertFalse(drawer.isDrawerOpen(menu));
    }

    private void tapAll() {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Item ids match positions, and each click toggles that item's pick.
            grid.performItemClick(null, i, i);
        }
    }

    private String count() {
        return ((TextView) activity.findViewById(R.id.txt_selected_number)).getText().toString();
    }

    @Test
    public void pickerTakesAtMostTwentyStickersAcrossCategories() {
        start(StickerCategory.SNAP, false);
        tapAll();
        for (StickerCategory category : new StickerCategory[] {StickerCategory.EMOJI, StickerCategory.CUTE, StickerCategory.QUEEN}) {
            pick(activity, category);
            tapAll();
        }
        // 9 + 4 + 4 + 4 taps: the last one is refused.
        assertEquals("20", count());
        // A refused pick shows the sticker_dialog_choose toast.
        assertEquals(activity.getString(R.string.sticker_dialog_choose), ShadowToast.getTextOfLatestToast());
        // A second tap takes a pick back.
        grid.performItemClick(null, 0, 0);
        assertEquals("19", count());
    }

    @Test
    public void diyAddsACutoutAndDeletesOne() throws Exception {
        // A 30 by 30 PNG saved as diy_1.png in the lovecollagemaker folder of external storage
        // before start becomes the DIY category's one sticker.
        File folder = new File(Environment.getExternalStorageDirectory(), "lovecollagemaker");
        folder.mkdirs();
        File saved = new File(folder, "diy_1.png");
        try (FileOutputStream out = new FileOutputStream(saved)) {
            Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        start(StickerCategory.DIY, true);
        assertEquals(1, grid.getAdapter().getCount());

        // In delete mode each sticker shows a delete mark; tapping it deletes the file.
        activity.findViewById(R.id.btn_delete).performClick();
        // One idle step redraws the grid so its items show their delete marks.
        idle(activity, 0);
        grid.getChildAt(0).findViewById(R.id.item_delete).performClick();
        assertFalse(saved.exists());
        assertEquals(0, grid.getAdapter().getCount());

        // Add: the picked photo goes to the cutout screen, whose sticker closes the picker.
        activity.findViewById(R.id.btn_add_diy).performClick();
        ShadowActivity.IntentForResult pickPhoto = shadowOf(activity).getNextStartedActivityForResult();
        // Adding first asks for a photo with request code 9.
        assertEquals(9, pickPhoto.requestCode);
        assertEquals(Intent.ACTION_PICK, pickPhoto.intent.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // Returning a photo Uri makes the picker start the cutout screen for result, with that Uri
        // as its uri extra.
        shadowOf(activity).receiveResult(pickPhoto.intent, Activity.RESULT_OK, new Intent().setData(photo));
        ShadowActivity.IntentForResult cutout = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(4098, cutout.requestCode);
        assertEquals(CutoutActivity.class.getName(), cutout.intent.getComponent().getClassName());
        assertEquals(photo.toString(), cutout.intent.getStringExtra("uri"));
        // Result code 4097 from the cutout screen closes the picker with result 4098.
        shadowOf(activity).receiveResult(cutout.intent, 4097, new Intent());
        assertTrue(activity.isFinishing());
        assertEquals(4098, shadowOf(activity).getResultCode());
    }
}
