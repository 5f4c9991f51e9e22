/*
 * Sends a finished collage by email. shareBitmap saves the bitmap to a JPEG named after the
 * package prefix and passes the file to sendEmail. sendEmail turns the file into a FileProvider
 * content URI and opens a chooser for a send-multiple intent with read permission granted. A
 * bitmap that is null or recycled only shows a warning toast. A failed save, or any exception,
 * ends without feedback to the user.
 */
package star.collagemaker.lib.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

import star.collagemaker.lib.util.PackageNames;
import star.collagemaker.lib.storage.ImageSaver;
import star.collagemaker.lovecollagemaker.R;

public class ShareEmail
{
    
    public static void shareBitmap(Activity activity, Bitmap bitmap)
    {
        try
        {
            if (bitmap != null && !bitmap.isRecycled())
            {
                String savedPath = ImageSaver.save(PackageNames.prefixOf(activity.getPackageName()) + ".jpg", bitmap);
                // A null path from ImageSaver ends here with no toast.
                if (savedPath != null)
                {
                    Uri fileUri = Uri.fromFile(new File(savedPath));
                    if (fileUri != null)
                        sendEmail(activity, fileUri);
                }
                return;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return;
        }
        // Reached only when the bitmap was null or recycled.
        Toast.makeText(activity,  activity.getResources().getString(R.string.warning_no_image) , Toast.LENGTH_SHORT).show();
    }
    
    public static void sendEmail(Activity activity, Uri uri)
    {
        if (uri == null)
        {
            Toast.makeText(activity, activity.getResources().getString(R.string.warning_no_image), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        
        String[] recipients = { "", "" };
        
        String[] ccRecipients = new String[0];
        
        String body = "body";
        
        String subject = "subject";
        
        intent.putExtra(Intent.EXTRA_EMAIL, recipients);
        intent.putExtra(Intent.EXTRA_CC, ccRecipients);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        
        ArrayList<Uri> streams = new ArrayList<Uri>();
        // The authority is the package name, so the FileProvider must be declared with that
        // authority. Only the path of the given URI is used.
        Uri currentUri = FileProvider.getUriForFile(activity, activity.getPackageName(), new File(uri.getPath()));
        streams.add(currentUri);
        
        // Lets the chosen mail app read the content URI without storage permission.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, streams);
        intent.setType("image/*");
        // setType replaces the earlier value, so the chooser filters on message/rfc822.
        intent.setType("message/rfc822");
        activity.startActivity(Intent.createChooser(intent, "Choose Email Client"));
    }
}
