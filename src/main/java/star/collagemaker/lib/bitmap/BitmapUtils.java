package star.collagemaker.lib.bitmap;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {

    public static Bitmap loadAssetBitmap(Resources res, String fileName) {
        return loadAssetBitmap(res, fileName, 1);
    }

    /**
     * Decodes an asset, keeping one pixel in sampleSize on each side; null when it cannot be read.
     */
    public static Bitmap loadAssetBitmap(Resources res, String fileName, int sampleSize) {
        try {
            InputStream stream = res.getAssets().open(fileName);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            Bitmap bitmap = BitmapFactory.decodeStream(stream, null, options);
            stream.close();
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Null when there is no such resource.
     */
    public static Bitmap loadResource(Resources res, int resId) {
        return BitmapFactory.decodeResource(res, resId);
    }

    /**
     * Takes the bitmap out of the view, then recycles it.
     */
    public static void recycleImageView(ImageView view) {
        if (view == null) {
            return;
        }
        Drawable drawable = view.getDrawable();
        view.setImageDrawable(null);
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    /**
     * Mirrored left to right, as a new bitmap; the source is recycled when asked.
     */
    public static Bitmap flipHorizontal(Bitmap bitmap, boolean recycleSource) {
        return flip(bitmap, -1, 1, recycleSource);
    }

    /**
     * Turned upside down, as a new bitmap; the source is recycled when asked.
     */
    public static Bitmap flipVertical(Bitmap bitmap, boolean recycleSource) {
        return flip(bitmap, 1, -1, recycleSource);
    }

    private static Bitmap flip(Bitmap bitmap, float sx, float sy, boolean recycleSource) {
        Matrix matrix = new Matrix();
        matrix.setScale(sx, sy);
        Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (recycleSource && result != bitmap) {
            bitmap.recycle();
        }
        return result;
    }

    /**
     * Clockwise degrees for an EXIF orientation tag; 0 for normal and the mirrored values.
     */
    public static float exifOrientationToDegrees(int orientation) {
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
        }
        return 0;
    }

    /**
     * The media store's orientation for a content Uri. Throws when the provider has no such column
     * or row, so the caller can fall back to the file's EXIF data.
     */
    public static int getContentOrientation(Context context, Uri uri) {
        Cursor cursor = context.getContentResolver().query(uri,
                new String[] {MediaStore.Images.ImageColumns.ORIENTATION}, null, null, null);
        try {
            cursor.moveToFirst();
            return cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.ORIENTATION));
        } finally {
            cursor.close();
        }
    }

    /**
     * The file path that the media store holds for a content Uri, or null.
     */
    public static String getRealPath(Context context, Uri uri) {
        Cursor cursor = context.getContentResolver().query(uri,
                new String[] {MediaStore.Images.ImageColumns.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA)) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Reads only the size of the picture in the stream (outWidth, outHeight).
     */
    public static BitmapFactory.Options decodeBounds(InputStream stream) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(stream, null, options);
        return options;
    }

    /**
     * The largest power of two that keeps both sides at least maxWidth by maxHeight, so a 4000x3000
     * photo asked at 1000 decodes at 2000x1500 (size 2).
     */
    public static int computeSampleSize(BitmapFactory.Options options, int maxWidth, int maxHeight) {
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= maxWidth
                && options.outHeight / (sampleSize * 2) >= maxHeight) {
            sampleSize *= 2;
        }
        return sampleSize;
    }
}
