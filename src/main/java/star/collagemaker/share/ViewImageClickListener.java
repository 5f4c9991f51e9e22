/*
 * Preview tap handler that opens the saved image in an external viewer once a save has set
 * savedPath; before that, taps do nothing.
 */
package star.collagemaker.share;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.view.View;

import java.io.File;

class ViewImageClickListener implements View.OnClickListener {
    final ShareActivity activity;

    ViewImageClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.savedPath != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // FileProvider, with the package name as authority, turns the file path into a content
            // URI; it throws IllegalArgumentException for a path outside the provider's configured
            // roots.
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() , new File(activity.savedPath));
            // The read grant lets the receiving viewer open the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "image/*");
            activity.startActivity(intent);
        }
    }
}
