/*
 * Checks BitmapLoader's path from a media-store row to a decoded bitmap. The row, served by
 * TestMediaStore, points at a PNG on disk and records a 90 degree orientation, and
 * Background.waitFor waits for the loader's callback.
 */
package star.collagemaker.lib.bitmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import star.collagemaker.Background;
import star.collagemaker.activity.TestMediaStore;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapLoaderTest {

    @Test
    public void loadsAPhotoAtTheAskedSizeTurnedUpright() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Bitmap photo = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        File file = new File(context.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A photo taken turned by 90 degrees.
        ContentValues row = new ContentValues();
        row.put("_data", file.getPath());
        row.put("orientation", 90);
        // register() installs the provider, and the URI of the inserted row is what the loader is
        // given.
        Uri uri = TestMediaStore.register().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);

        final Bitmap[] loaded = new Bitmap[1];
        BitmapLoader.load(context, uri, 100, bitmap -> loaded[0] = bitmap);
        Background.waitFor(() -> loaded[0] != null);

        // Sampled by 2 (still at least 100 on each side), then turned upright.
        assertNotNull(loaded[0]);
        // 400 by 200 sampled by 2 is 200 by 100; a sample of 4 would give 100 by 50, under the
        // asked 100. A quarter turn then makes 200 by 100 into 100 by 200.
        assertEquals(100, loaded[0].getWidth());
        assertEquals(200, loaded[0].getHeight());
        // (50, 100) is the centre of the loaded bitmap.
        assertEquals(Color.RED, loaded[0].getPixel(50, 100));
    }
}
