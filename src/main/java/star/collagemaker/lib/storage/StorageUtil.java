package star.collagemaker.lib.storage;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

public class StorageUtil {
    /**
     * Returns the free space on external storage in kilobytes, or 0 when storage is not mounted.
     */
    public static long getAvailableKb() {
        long size = 0;
        if( Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ) {
            String path = Environment.getExternalStorageDirectory().getPath();
            StatFs statFs = new StatFs(path);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                size = getAvailableKbApi18( statFs );
            } else {
                size = getAvailableKbLegacy( statFs );
            }
        }
        return size;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private static long getAvailableKbApi18( StatFs statFs ) {
        // The long getters, available from API 18, avoid overflow on large volumes.
        return statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong() / 1024;

    }

    private static long getAvailableKbLegacy( StatFs statFs ) {
        // Each int is cast to long before the multiply: 1,000,000 blocks × 4096 bytes is about 4.1
        // billion, which overflows int but gives 4,000,000 KB in long.
        return  ( long ) statFs.getAvailableBlocks()
            * ( long ) statFs.getBlockSize() / 1024;
    }
}
