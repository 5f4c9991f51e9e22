/*
 * Decodes an image URI into a downsampled RGB_565 bitmap and turns it upright. decodeBitmap first
 * reads the rotation: from EXIF data for file URIs, or from BitmapUtils for content URIs, with
 * EXIF on the real path as the fallback. It then opens the stream twice, once for the bounds and
 * once for decodeSampled, and rotates the result if a rotation was found. Any failure while
 * decoding or rotating yields null.
 */
package star.collagemaker.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.InputStream;

import star.collagemaker.lib.bitmap.BitmapUtils;

public class BitmapDecoder {
    public BitmapDecoder() {
    }

    public static Bitmap decodeBitmap(Context context, Uri uri, int maxSize) {
        String scheme = uri.getScheme();
        // -1 means no rotation was found; like 0, it skips the rotate step, and every orientation
        // failure falls back to it.
        int degree = -1;
        if (scheme != null) {
            if (scheme.equalsIgnoreCase("file")) {
                try {
                    ExifInterface exif = new ExifInterface(uri.getPath());
                    degree = (int) BitmapUtils.exifOrientationToDegrees(exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL));
                } catch (Exception e) {
                    degree = -1;
                }
            } else if (scheme.equalsIgnoreCase("content")) {
                try {
                    degree = BitmapUtils.getContentOrientation(context, uri);
                } catch (Exception e) {
                    try {
                        ExifInterface exif = new ExifInterface(BitmapUtils.getRealPath(context, uri));
                        degree = (int) BitmapUtils.exifOrientationToDegrees(exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL));
                    } catch (Exception e1) {
                        degree = -1;
                    }
                }
            }
        }

        Bitmap bitmap = null;

        try {
            InputStream stream = context.getContentResolver().openInputStream(uri);
            BitmapFactory.Options options = BitmapUtils.decodeBounds(stream);
            stream.close();
            // A second stream is needed because the first was read for the bounds and then closed;
            // the same options object carries the measured size into decodeSampled.
            InputStream inputStream = context.getContentResolver().openInputStream(uri);
            bitmap = decodeSampled(inputStream, options, maxSize, maxSize);
            inputStream.close();
            // If the decoder returned null and a rotation is set, getWidth throws and the catch
            // returns null.
            if (degree != -1 && degree != 0) {
                Matrix m = new Matrix();
                m.setRotate(degree, bitmap.getWidth(), bitmap.getHeight());
                Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
                // The source is recycled only when createBitmap made a new bitmap, so an original
                // that is returned as is stays usable.
                if (rotatedBitmap != bitmap && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }

                bitmap = rotatedBitmap;
            }
        } catch (Exception e) {
            e.printStackTrace();
            bitmap = null;
        }

        return bitmap;
    }

    private static Bitmap decodeSampled(InputStream is, BitmapFactory.Options options, int maxWidth, int maxHeight) {
        // maxSize is passed as both limits, so the image is bounded in both dimensions; RGB_565
        // takes two bytes per pixel.
        options.inSampleSize = BitmapUtils.computeSampleSize(options, maxWidth, maxHeight);
        options.inJustDecodeBounds = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapFactory.decodeStream(is, null, options);
    }
}
