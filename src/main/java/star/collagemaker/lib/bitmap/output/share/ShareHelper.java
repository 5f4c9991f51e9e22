package star.collagemaker.lib.bitmap.output.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import java.io.File;

import star.collagemaker.lib.apps.ShareType;
import star.collagemaker.lib.storage.ImageSaver;
import star.collagemaker.lovecollagemaker.R;

/**
 * Sends an image or a text with ACTION_SEND to the app of the given ShareType, or through the
 * chooser when the type is null or that app is not installed.
 */
public class ShareHelper {

    /**
     * Writes the bitmap through ImageSaver as "key.jpg" and sends it through the FileProvider, with
     * the tag as text.
     */
    public static void shareImage(Activity activity, ShareType type, String key, String tag, Bitmap bitmap) {
        String path = ImageSaver.save(key + ".jpg", bitmap);
        if (path == null) {
            Toast.makeText(activity, R.string.warning_no_image, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.getPackageName(), new File(path)));
        intent.putExtra(Intent.EXTRA_TEXT, tag);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        send(activity, type, intent, "");
    }

    public static void shareText(Activity activity, ShareType type, String title, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        send(activity, type, intent, title);
    }

    private static void send(Activity activity, ShareType type, Intent intent, String title) {
        if (type != null) {
            try {
                activity.startActivity(intent.setPackage(packageOf(type)));
                return;
            } catch (ActivityNotFoundException e) {
                intent.setPackage(null);
            }
        }
        activity.startActivity(Intent.createChooser(intent, title));
    }

    private static String packageOf(ShareType type) {
        switch (type) {
            case INSTAGRAM:
                return "com.instagram.android";
            case FACEBOOK:
                return "com.facebook.katana";
            case SECONDARY:
                return "com.facebook.orca";
            case TWITTER:
                return "com.twitter.android";
            default:
                return "com.whatsapp";
        }
    }
}
