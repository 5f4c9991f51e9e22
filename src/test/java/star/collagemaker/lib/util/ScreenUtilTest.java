/*
 * Checks the three dp-to-pixel methods at hdpi, where one dp is 1.5 pixels.
 */
package star.collagemaker.lib.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "hdpi")
public class ScreenUtilTest {
    @Test
    public void dpConvertsAtScreenDensityUnderAllThreeNames() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(15, ScreenUtil.dpToPx(context, 10f));
        // 7 dp is 10.5 px, and 11 shows the result is rounded rather than cut down.
        assertEquals(11, ScreenUtil.dip2px(context, 7f));
        assertEquals(75, ScreenUtil.dp2px(context, 50));
    }
}
