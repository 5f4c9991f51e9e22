package star.collagemaker.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import star.collagemaker.Background;
import star.collagemaker.lib.filter.gpu.FilterType;

@RunWith(RobolectricTestRunner.class)
public class FilterHelperTest {

    @Test
    public void cellFilterTypeGivesResultOfSameSize() throws Exception {
        Bitmap photo = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        Bitmap[] result = new Bitmap[1];

        // As the collage does for a cell whose filter type is not NOFILTER.
        FilterHelper.applyFilter(RuntimeEnvironment.getApplication(), photo, FilterType.LOOKUP_01,
                bitmap -> result[0] = bitmap);

        // The job filters on its own thread, then posts the result to the main looper.
        Background.waitFor(() -> result[0] != null);
        assertNotNull(result[0]);
        assertEquals(30, result[0].getWidth());
        assertEquals(20, result[0].getHeight());
    }
}
