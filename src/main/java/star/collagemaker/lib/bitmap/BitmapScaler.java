package star.collagemaker.lib.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Scaled copies are always new mutable ARGB_8888 bitmaps, so the blur can work on them in place
 * and the source stays untouched.
 */
public class BitmapScaler {

    /**
     * Fits the whole bitmap inside maxWidth by maxHeight, keeping its aspect: 800x400 at 400x400
     * gives 400x200.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return draw(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), width, height);
    }

    /**
     * Fills exactly width by height with the middle of the bitmap; null for a null bitmap.
     */
    public static Bitmap scaleCenterCrop(Bitmap bitmap, int width, int height) {
        if (bitmap == null) {
            return null;
        }
        float scale = Math.max((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        int cropWidth = Math.round(width / scale);
        int cropHeight = Math.round(height / scale);
        int left = (bitmap.getWidth() - cropWidth) / 2;
        int top = (bitmap.getHeight() - cropHeight) / 2;
        return draw(bitmap, new Rect(left, top, left + cropWidth, top + cropHeight), width, height);
    }

    private static Bitmap draw(Bitmap bitmap, Rect source, int width, int height) {
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(result).drawBitmap(bitmap, source, new RectF(0, 0, width, height), new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }
}
