/*
 * Writes small solid-colour PNGs into the app's save directory and opens the creations list. It
 * then follows one entry through the photo viewer and its delete button back to the list.
 * openMyCreations is public and static so other tests can open the list the same way; it returns
 * once the latest dialog is no longer showing.
 */
package star.collagemaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import star.collagemaker.Background;
import star.collagemaker.lib.bitmap.output.save.BitmapSaver;
import star.collagemaker.lovecollagemaker.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyImageListActivityTest {

    /** Opens my creations as the home screen does and waits until LoadImagesTask has ended. */
    public static MyImageListActivity openMyCreations() throws Exception {
        MyImageListActivity list = Robolectric.setupActivity(MyImageListActivity.class);
        Background.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return list;
    }

    private static File write(String name, int color) throws Exception {
        File file = new File(BitmapSaver.getAppDir(RuntimeEnvironment.getApplication()), name);
        // Each file is an 8 px square of one colour, written as PNG through BitmapSaver into the
        // directory it reports for the app.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        BitmapSaver.writeFile(file, bitmap, Bitmap.CompressFormat.PNG);
        return file;
    }

    @Test
    public void listsTheSavedCollagesAndDropsADeletedOne() throws Exception {
        write("1.png", Color.RED);
        File blue = write("2.png", Color.BLUE);
        MyImageListActivity list = openMyCreations();
        GridView grid = list.findViewById(R.id.gridView1);
        // Two files are listed, with 2.png at index 1, so red 1.png is at index 0.
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(blue.getPath(), grid.getAdapter().getItem(1));
        ImageView cell = grid.getChildAt(0).findViewById(R.id.grid_item);
        // The thumbnail is expected to arrive as a TransitionDrawable. Layer 1 is the loaded
        // image, which is drawn into a 4 px bitmap and read at its centre to check that it is red.
        Background.waitFor(() -> cell.getDrawable() instanceof TransitionDrawable);
        Drawable loaded = ((TransitionDrawable) cell.getDrawable()).getDrawable(1);
        Bitmap shown = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        loaded.setBounds(0, 0, 4, 4);
        loaded.draw(new Canvas(shown));
        assertEquals(Color.RED, shown.getPixel(2, 2));

        shadowOf(grid).performItemClick(1);
        ShadowActivity.IntentForResult open = shadowOf(list).getNextStartedActivityForResult();
        // Clicking item 1 starts the viewer for a result with request code 512. The viewer is then
        // built from that same intent and must show blue.
        assertEquals(512, open.requestCode);
        PhotoShareViewActivity view = Robolectric.buildActivity(PhotoShareViewActivity.class, open.intent).setup().get();
        ImageView photo = view.findViewById(R.id.photo_view);
        assertEquals(Color.BLUE, ((BitmapDrawable) photo.getDrawable()).getBitmap().getPixel(0, 0));

        // Delete removes the file and sets RESULT_OK. Handing that result back to the list is
        // expected to drop the entry and leave one.
        view.findViewById(R.id.btn_delete).performClick();
        assertFalse(blue.exists());
        assertEquals(Activity.RESULT_OK, shadowOf(view).getResultCode());
        shadowOf(list).receiveResult(open.intent, Activity.RESULT_OK, null);
        assertEquals(1, grid.getAdapter().getCount());

        // The list's back button finishes it.
        list.findViewById(R.id.btn_back).performClick();
        assertTrue(list.isFinishing());
    }
}
