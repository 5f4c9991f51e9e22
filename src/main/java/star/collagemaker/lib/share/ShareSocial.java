/*
 * Shares a bitmap with the ShareTag text through ShareHelper. The two methods differ only in
 * ShareType and the label string.
 */
package star.collagemaker.lib.share;

import android.app.Activity;
import android.graphics.Bitmap;

import star.collagemaker.lib.bitmap.output.share.ShareHelper;
import star.collagemaker.lib.apps.ShareType;

public class ShareSocial {
    public static void shareToFacebook( Activity activity, Bitmap bitmap ) {
        ShareHelper.shareImage(activity, ShareType.FACEBOOK, "sharefb", ShareTag.getTag(activity),
            bitmap);
    }
    public static void shareToSecondary( Activity activity, Bitmap bitmap ) {
        ShareHelper.shareImage(activity, ShareType.SECONDARY, "sahrema", ShareTag.getTag(activity),
            bitmap);
    }
}
