package star.collagemaker.activity;

import android.app.ActivityManager;
import android.content.Context;

import star.collagemaker.application.MyApplication;
import star.collagemaker.lib.util.ScreenUtil;

/**
 * The sizes below are fixed once, when the class loads.
 */
public class MemoryLimits {
    /**
     * 70% of computeImageSize; halfSize below is 50%.
     */
    public static int seventyPercentSize = ((int) (((float) computeImageSize()) * 0.7f));
    public static int memoryClassSize = computeImageSize();
    /**
     * Width of the finished collage in pixels.
     */
    public static int resultWidth = memoryClassSize;
    public static int halfSize = ((int) (((float) computeImageSize()) * 0.5f));

    public static boolean isSmallScreen() {
        // Width is in pixels, so 480 px or less counts as small.
        if (ScreenUtil.getScreenWidth(MyApplication.context) <= 480) {
            return true;
        }
        return false;
    }

    // Image edge length derived from the app's memory class, capped at 2200.
    public static int computeImageSize() {
        // Memory class 128 gives sqrt(128 × 0.068 / 4 × 1e6) ≈ 1475; from about 285 upward the cap
        // of 2200 applies.
        double size = Math.sqrt((double) ((((ActivityManager) MyApplication.context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass()
                * 0.068f) / 4.0f * 1000000f));
        if (size > 2200.0d) {
            size = 2200.0d;
        }
        return (int) size;
    }

}
