/*
 * Turns the gallery's selected uris into strings. When the gallery was started in mode 1, it
 * launches the template collage editor with them.
 */
package star.collagemaker.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

// GalleryActivity: 确认选择 -> 跳转TemplateCollageActivity
class ConfirmSelectionClickListener implements View.OnClickListener {

    final GalleryActivity galleryActivity;

    ConfirmSelectionClickListener(GalleryActivity activity) {
        this.galleryActivity = activity;
    }

    /**
     * The extras are "uris", holding the string list, and "image_Number", holding its size: three
     * selected photos send three strings and the number 3. In any other startMode the list is
     * built and nothing more happens.
     */
    public void onClick(View v) {
        ArrayList<String> uriStrings = new ArrayList<>();
        Iterator iterator = this.galleryActivity.selectedItems.iterator();
        while(iterator.hasNext()) {
            Uri uri = (Uri)iterator.next();
            uriStrings.add(uri.toString());
        }
        if(this.galleryActivity.startMode == 1) {
            Intent intent = new Intent(this.galleryActivity, TemplateCollageActivity.class);
            intent.putStringArrayListExtra("uris", uriStrings);
            intent.putExtra("image_Number", uriStrings.size());
            this.galleryActivity.startActivity(intent);
        }
    }
}
