package star.collagemaker.lib.bitmap.output.save;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapSaverTest {

    private final Object[] result = new Object[2];

    private void save(Bitmap bitmap) throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        BitmapSaver.saveBitmap(RuntimeEnvironment.getApplication(), bitmap, SaveDir.APPDIR,
                Bitmap.CompressFormat.PNG, new SaveListener() {
                    @Override
                    public void onSaveDone(String path, Uri uri) {
                        result[0] = path;
                        result[1] = uri;
                        done.countDown();
                    }

                    @Override
                    public void onSaveFailed(Exception e) {
                        result[0] = e;
                        done.countDown();
                    }
                });
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void savesIntoTheAppPictureFolderAndLeavesNothingWhenItFails() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Bitmap recycled = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        recycled.recycle();
        save(recycled);
        assertTrue(result[0] instanceof Exception);

        Bitmap picture = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.GREEN);
        save(picture);

        File[] files = BitmapSaver.getAppDir(context).listFiles();
        assertEquals(1, files.length);
        assertEquals(files[0].getPath(), result[0]);
        assertEquals(Uri.fromFile(files[0]), result[1]);
        Bitmap saved = BitmapFactory.decodeFile(files[0].getPath());
        assertNotNull(saved);
        assertEquals(30, saved.getWidth());
        assertEquals(Color.GREEN, saved.getPixel(15, 10));
    }
}
