/*
 * Serves image rows and their files under MediaStore's authority, from an in-memory SQLite table
 * that lives as long as the provider. addPhoto writes a plain BMP file and inserts a row holding
 * its path, size and added time. query finds a row URI by its numeric last segment, and openFile
 * looks the path up through query and opens the file read-only. The two static latches let a test
 * stall queries or file reads for up to five seconds each; at count 0 they let calls straight
 * through.
 */
package star.collagemaker.activity;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;

/**
 * The device's media store in tests: image rows in SQLite, each pointing at a file that the test
 * wrote, served for MediaStore's authority.
 */
public class TestMediaStore extends ContentProvider {
    /** Reads of the photo files wait while this is closed. */
    public static CountDownLatch hold = new CountDownLatch(0);
    /** Queries wait while this is closed. */
    public static CountDownLatch queries = new CountDownLatch(0);
    private SQLiteDatabase db;

    public static TestMediaStore register() {
        // setupContentProvider creates the provider, runs onCreate and registers it for
        // MediaStore.AUTHORITY, so resolver calls on media URIs reach this table.
        return Robolectric.setupContentProvider(TestMediaStore.class, MediaStore.AUTHORITY);
    }

    /**
     * Writes a one-colour 24-bit BMP of size x size pixels (a 200 px one is over 100000 bytes) to
     * dir/name and adds its row, added at the given second.
     */
    public Uri addPhoto(File dir, String name, int color, int size, long addedSecond) throws Exception {
        File file = new File(dir, name);
        dir.mkdirs();
        // 54 header bytes (14 for the file header, 40 for the info header) plus 3 bytes per pixel.
        // For size 200 that is 54 + 120000 = 120054 bytes, all little-endian.
        ByteBuffer bmp = ByteBuffer.allocate(54 + size * size * 3).order(ByteOrder.LITTLE_ENDIAN);
        // Fields in order: signature, file size, reserved, pixel offset 54, info size 40, width,
        // height (positive, so rows run bottom-up), one plane, 24 bits, no compression, pixel byte
        // count, 2835 pixels per metre on each axis, and no palette.
        bmp.put((byte) 'B').put((byte) 'M').putInt(bmp.capacity()).putInt(0).putInt(54).putInt(40)
                .putInt(size).putInt(size).putShort((short) 1).putShort((short) 24).putInt(0)
                .putInt(size * size * 3).putInt(2835).putInt(2835).putInt(0).putInt(0);
        // Pixels are written blue, green, red. The pixel area is a multiple of 3 bytes, so the
        // loop ends exactly at capacity.
        while (bmp.hasRemaining()) {
            bmp.put((byte) Color.blue(color)).put((byte) Color.green(color)).put((byte) Color.red(color));
        }
        Files.write(file.toPath(), bmp.array());
        ContentValues values = new ContentValues();
        values.put("_data", file.getPath());
        // _size is read after the write, so it holds the full file length.
        values.put("_size", file.length());
        values.put("date_added", addedSecond);
        return insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    public int count() {
        return (int) android.database.DatabaseUtils.queryNumEntries(db, "images");
    }

    @Override
    public boolean onCreate() {
        // create(null) opens an in-memory database, whose rows vanish with the provider.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _size INTEGER,"
                + " date_added INTEGER, datetaken INTEGER, mime_type TEXT, orientation INTEGER DEFAULT 0)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        try {
            // await with a timeout returns after 5 s even if the latch stays closed, so a held
            // query is delayed, not stuck; an interruption becomes an unchecked exception.
            queries.await(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        // A row URI replaces any selection the caller passed with a match on its id.
        if (isRow(uri)) {
            selection = "_id=?";
            args = new String[]{uri.getLastPathSegment()};
        }
        return db.query("images", projection, selection, args, null, null, sort);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The given URI is ignored and every row lands in images; if db.insert fails, its -1 comes
        // back as the id.
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, db.insert("images", null, values));
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        // Only the URI's last segment is used, as the id; the selection is ignored.
        return db.delete("images", "_id=?", new String[]{uri.getLastPathSegment()});
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        // Updates change nothing and report 0 rows.
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return "image/bmp";
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        try {
            // openFile waits on hold first, and the query below may then wait on queries as well.
            hold.await(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        try (Cursor cursor = query(uri, new String[]{"_data"}, null, null, null)) {
            // A URI with no row, or a row without a path, is reported as a missing file.
            if (!cursor.moveToFirst() || cursor.getString(0) == null) {
                throw new FileNotFoundException(uri.toString());
            }
            // The mode is ignored. Closing the cursor leaves the returned descriptor open.
            return ParcelFileDescriptor.open(new File(cursor.getString(0)), ParcelFileDescriptor.MODE_READ_ONLY);
        }
    }

    private static boolean isRow(Uri uri) {
        // Only an all-digit last segment counts as a row id, so a collection URI ending in a name
        // does not.
        return uri.getLastPathSegment().matches("\\d+");
    }
}
