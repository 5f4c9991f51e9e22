package star.collagemaker.lib.holder;

import android.graphics.Bitmap;

/**
 * The finished collage, put here by the editor and taken by the share screen.
 */
public class BitmapHolder {
    public static Bitmap bitmap;
}
