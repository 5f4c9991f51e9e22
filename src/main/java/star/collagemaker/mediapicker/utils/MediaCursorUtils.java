/*
 * Builds content URIs for media store rows by appending each row's _ID to the external images or
 * video collection URI.
 */
package star.collagemaker.mediapicker.utils;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Reads content URIs from media store rows.
 */
public class MediaCursorUtils {
    /**
     * Columns to query so that rows carry the _ID that getId needs.
     */
    public static String[] PROJECTION = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA};

    public static Uri getPhotoUri(Cursor cursor) {
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, getId(cursor));
    }

    public static Uri getVideoUri(Cursor cursor) {
        return ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, getId(cursor));
    }

    private static long getId(Cursor cursor) {
        // Throws IllegalArgumentException when the cursor has no _ID column.
        return cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID));
    }
}
