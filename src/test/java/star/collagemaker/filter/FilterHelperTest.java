package star.collagemaker.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import star.collagemaker.lib.filter.gpu.FilterType;

@RunWith(RobolectricTestRunner.class)
public class FilterHelperTest {

    @Test
    public void cellFilterTypeGivesResultOfSameSize() {
        Bitmap photo = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        Bitmap[] result = new Bitmap[1];

        // As the collage does for a cell whose filter type is not NOFILTER.
        FilterHelper.applyFilter(RuntimeEnvironment.getApplication(), photo, FilterType.LOOKUP_01,
                bitmap -> result[0] = bitmap);

        // The job filters on its own thread, then posts the result to the main looper.
        long end = System.currentTimeMillis() + 5000;
        while (result[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertNotNull(result[0]);
        assertEquals(30, result[0].getWidth());
        assertEquals(20, result[0].getHeight());
    }
}
