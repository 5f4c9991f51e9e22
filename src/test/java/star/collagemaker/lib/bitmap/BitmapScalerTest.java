/*
 * Checks BitmapScaler's two scalings on an 800 by 400 source: fitting it inside a box and
 * centre-cropping it to a box. Each returns a new mutable bitmap, and the source keeps its pixels.
 */
package star.collagemaker.lib.bitmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapScalerTest {

    @Test
    public void scalesIntoNewMutableBitmapsAndLeavesTheSource() {
        // Blue, with a red square in the middle.
        Bitmap source = Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.BLUE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        new Canvas(source).drawRect(200, 0, 600, 400, red);

        Bitmap fitted = BitmapScaler.scaleBitmap(source, 400, 400);
        assertNotSame(source, fitted);
        assertTrue(fitted.isMutable());
        assertEquals(400, fitted.getWidth());
        // Fitting into 400 by 400 matches the smaller ratio, 400/800 = 0.5, which gives 400 by
        // 200.
        assertEquals(200, fitted.getHeight());

        Bitmap cropped = BitmapScaler.scaleCenterCrop(source, 100, 100);
        assertTrue(cropped.isMutable());
        assertEquals(100, cropped.getWidth());
        // Cropping to 100 matches the larger ratio, 100/400 = 0.25, which gives 200 by 100. The
        // middle 100 columns then come from source columns 200 to 600, the red square, from edge
        // to edge.
        assertEquals(Color.RED, cropped.getPixel(5, 50));
        assertEquals(Color.RED, cropped.getPixel(94, 50));

        assertEquals(Color.BLUE, source.getPixel(0, 0));
        assertNull(BitmapScaler.scaleCenterCrop(null, 100, 100));
    }
}
