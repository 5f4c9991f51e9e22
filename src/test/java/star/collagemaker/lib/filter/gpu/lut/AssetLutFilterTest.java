package star.collagemaker.lib.filter.gpu.lut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.IOException;

// Native graphics, so that BitmapFactory refuses what is not an image as a device does.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class AssetLutFilterTest {

    @Test
    public void datStreamIsReadAsSquarePictureOfRgbBytes() throws IOException {
        AssetLutFilter filter = new AssetLutFilter();
        filter.loadDatStream(new ByteArrayInputStream(new byte[] {
                (byte) 255, 0, 0, 0, (byte) 255, 0,
                0, 0, (byte) 255, 10, 20, 30}));

        Bitmap lookup = filter.getBitmap();
        assertEquals(2, lookup.getWidth());
        assertEquals(2, lookup.getHeight());
        assertEquals(Color.RED, lookup.getPixel(0, 0));
        assertEquals(Color.GREEN, lookup.getPixel(1, 0));
        assertEquals(Color.BLUE, lookup.getPixel(0, 1));
        assertEquals(Color.rgb(10, 20, 30), lookup.getPixel(1, 1));
    }

    @Test
    public void streamsHoldingNoPictureAreRefused() {
        AssetLutFilter filter = new AssetLutFilter();
        // 2 pixels, not a square; 4 bytes, not whole pixels; nothing at all
        assertThrows(IOException.class, () -> filter.loadDatStream(new ByteArrayInputStream(new byte[6])));
        assertThrows(IOException.class, () -> filter.loadDatStream(new ByteArrayInputStream(new byte[4])));
        assertThrows(IOException.class, () -> filter.loadDatStream(new ByteArrayInputStream(new byte[0])));
        assertThrows(IOException.class, () -> filter.loadStream(new ByteArrayInputStream(new byte[12])));
    }
}
