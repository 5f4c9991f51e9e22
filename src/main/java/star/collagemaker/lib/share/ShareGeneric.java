/*
 * Shares a bitmap through ShareHelper with a null ShareType and fixed string arguments.
 */
package star.collagemaker.lib.share;

import android.app.Activity;
import android.graphics.Bitmap;

import star.collagemaker.lib.bitmap.output.share.ShareHelper;

public class ShareGeneric {
    public static void shareGeneric( Activity activity, Bitmap bitmap ) {
        ShareHelper.shareImage( activity, null, "share", "", bitmap );
    }
}
