package star.collagemaker.lib.bitmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapLoaderTest {

    /** The media store with one photo, taken turned by 90 degrees. */
    public static class PhotoProvider extends ContentProvider {
        static File photo;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.ImageColumns.ORIENTATION});
            cursor.addRow(new Object[] {90});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            return ParcelFileDescriptor.open(photo, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void loadsAPhotoAtTheAskedSizeTurnedUpright() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Bitmap photo = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        PhotoProvider.photo = new File(context.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(PhotoProvider.photo)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Robolectric.buildContentProvider(PhotoProvider.class).create("media");

        final Bitmap[] loaded = new Bitmap[1];
        BitmapLoader.load(context, Uri.parse("content://media/external/images/media/1"), 100,
                bitmap -> loaded[0] = bitmap);
        for (int i = 0; i < 500 && loaded[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Sampled by 2 (still at least 100 on each side), then turned upright.
        assertNotNull(loaded[0]);
        assertEquals(100, loaded[0].getWidth());
        assertEquals(200, loaded[0].getHeight());
        assertEquals(Color.RED, loaded[0].getPixel(50, 100));
    }
}
