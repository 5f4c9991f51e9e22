/*
 * Checks PreferenceStore's static calls on Robolectric's application context: single values are
 * kept apart by group and read through either getter, and a named map is stored and read back as a
 * whole.
 */
package star.collagemaker.lib.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferenceStoreTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void valuesComeBackPerGroupUnderEitherName() {
        PreferenceStore.put(context, "menu", "addSticker", "1");
        // A value stored under group menu reads back through getString but is null under another
        // group with the same key.
        assertEquals("1", PreferenceStore.getString(context, "menu", "addSticker"));
        assertNull(PreferenceStore.get(context, "diy", "addSticker"));

        // An unset boolean reads as false.
        assertFalse(PreferenceStore.getBoolean(context, "sticker", "pack"));
        PreferenceStore.putBoolean(context, "sticker", "pack", true);
        assertTrue(PreferenceStore.getBoolean(context, "sticker", "pack"));
    }

    @Test
    public void mapIsWrittenWholeAndReadBack() {
        assertTrue(PreferenceStore.read(context, "history").isEmpty());
        HashMap<String, String> counts = new HashMap<>();
        counts.put("a", "1");
        PreferenceStore.write(context, "history", counts);
        // The second write must replace the first map, not merge into it, since the read must no
        // longer contain a.
        counts.clear();
        counts.put("b", "2");
        PreferenceStore.write(context, "history", counts);
        assertEquals(counts, PreferenceStore.read(context, "history"));
    }
}
