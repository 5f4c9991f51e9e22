/*
 * Tests StickerActivity opened on one category passed as the StickerTypeEnum extra: tapping grid
 * items toggles picks, confirming returns them through StickerStore, and some categories show a
 * locked strip.
 */
package star.collagemaker.sticker.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import star.collagemaker.lovecollagemaker.R;
import star.collagemaker.sticker.cache.StickerStore;
import star.collagemaker.sticker.category.StickerCategory;
import star.collagemaker.sticker.loader.Sticker;

/** The one-category sticker screen. */
@RunWith(RobolectricTestRunner.class)
public class StickerActivityTest {

    private StickerActivity start(StickerCategory category) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StickerActivity.class)
                .putExtra("StickerTypeEnum", category);
        return Robolectric.buildActivity(StickerActivity.class, intent).setup().get();
    }

    @Test
    public void picksGoBackThroughTheStore() {
        StickerActivity activity = start(StickerCategory.SNAP);
        GridView grid = activity.findViewById(R.id.sticker_grid);
        // The SNAP category lists nine stickers.
        assertEquals(9, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);
        grid.performItemClick(null, 4, 4);
        // A second tap takes a pick back.
        grid.performItemClick(null, 0, 0);
        // Item 0 was tapped twice, so only item 4 stays picked.
        assertEquals("1", ((TextView) activity.findViewById(R.id.txt_selected_number)).getText().toString());

        activity.findViewById(R.id.btn_selected).performClick();
        // Confirming ends with result code 4097 and leaves exactly the picked file paths in the
        // store's list.
        assertEquals(4097, shadowOf(activity).getResultCode());
        String path = ((Sticker) grid.getAdapter().getItem(4)).getImageFileName();
        assertEquals(Arrays.asList(path), StickerStore.stickerList);
    }

    @Test
    public void lockedSetsShowTheirStrip() {
        // WEDDING shows the ad_video_layout strip and SNAP hides it.
        assertEquals(View.VISIBLE, start(StickerCategory.WEDDING).findViewById(R.id.ad_video_layout).getVisibility());
        assertEquals(View.GONE, start(StickerCategory.SNAP).findViewById(R.id.ad_video_layout).getVisibility());
    }
}
