/*
 * Shares a bitmap using ShareType.INSTAGRAM. Before sharing it checks the bitmap, and it can add
 * the ShareTag text.
 */
package star.collagemaker.lib.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.Toast;

import star.collagemaker.lib.bitmap.output.share.ShareHelper;
import star.collagemaker.lib.apps.ShareType;
import star.collagemaker.lovecollagemaker.R;

public class ShareInstagram {
    private static void shareToInstagram( Activity activity, Bitmap bitmap ) {
        ShareHelper.shareImage(activity, ShareType.INSTAGRAM, "shareig", null, bitmap);
    }
        public static void share( Activity activity, Bitmap bitmap, boolean enableTag ) {
        // A null or recycled bitmap shows a long warning toast and shares nothing.
        if( bitmap == null || bitmap.isRecycled() ) {
            Toast.makeText(activity, activity.getResources().getString(R.string.warning_no_image) , Toast.LENGTH_LONG).show();
            return;
        }
        if( enableTag ) {
            ShareHelper.shareImage(activity, ShareType.INSTAGRAM, "shareig", ShareTag.getTag(activity),
                bitmap);
        } else {
            // The untagged path passes null in place of the tag text.
            shareToInstagram( activity, bitmap );
        }
    }
    
   
}
