/*
 * Checks the sticker history singleton against a seeded preference store: a stored entry is
 * dropped on load, recorded stickers come back most-used first, and recording a sticker object
 * taken from the recent list does not raise its count.
 */
package star.collagemaker.sticker.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import star.collagemaker.lib.resource.ItemFlag;
import star.collagemaker.lib.util.PreferenceStore;
import star.collagemaker.sticker.loader.Sticker;

@RunWith(RobolectricTestRunner.class)
public class StickerHistoryTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds an asset-backed sticker named after its path with slashes turned to underscores, so
     * stickers/cute/01.png is named stickers_cute_01.png, with icon and image both at that path.
     */
    private Sticker sticker(String path) {
        Sticker sticker = new Sticker();
        sticker.setContext(context);
        sticker.setName(path.replace('/', '_'));
        sticker.setIconFileName(path);
        sticker.setImageFileName(path);
        sticker.setImageType(ItemFlag.ASSERT);
        return sticker;
    }

    private static String path(Object sticker) {
        return ((Sticker) sticker).getImageFileName();
    }

    @Test
    public void dropsWhatIsGoneListsMostUsedFirstAndCountsNoRecentPick() throws Exception {
        Map<String, String> gone = new HashMap<>();
        gone.put("imagePath", "stickers/cute/99.png");
        gone.put("name", "history_cute_99");
        gone.put("iconPath", "stickers/cute/99.png");
        gone.put("locationType", "ASSERT");
        Map<String, String> stored = new HashMap<>();
        // The key is the entry's fields as JSON and the value its count as text; a count of 9
        // would put it ahead of everything recorded below, so the emptiness asserted next shows
        // the entry was dropped.
        stored.put(new JSONObject(gone).toString(), "9");
        PreferenceStore.write(context, "new_sticker_history", stored);
        // Clearing the cached singleton makes getInstance build a new history from the store just
        // written, rather than reuse one left by an earlier test.
        Field instance = StickerHistory.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);

        StickerHistory history = StickerHistory.getInstance(context);
        assertTrue(history.isEmpty());
        history.record(sticker("stickers/cute/01.png"));
        history.record(sticker("stickers/cute/02.png"));
        history.record(sticker("stickers/cute/02.png"));
        List recent = history.getRecent();
        assertEquals(2, recent.size());
        // 02 was recorded twice and 01 once, so 02 leads.
        assertEquals("stickers/cute/02.png", path(recent.get(0)));

        // Picks from the recent group itself are not counted again.
        history.record((Sticker) recent.get(1));
        history.record((Sticker) recent.get(1));
        assertEquals("stickers/cute/02.png", path(history.getRecent().get(0)));
    }
}
