/*
 * Opens GalleryActivity with start_activity_key set to 1, but only when HomeActivity's
 * checkStoragePermission returns true; otherwise the click does nothing.
 */
package star.collagemaker.activity;

import android.content.Intent;
import android.view.View;

class OpenGalleryClickListener implements View.OnClickListener {

    final HomeActivity homeActivity;

    OpenGalleryClickListener(HomeActivity activity) {
        homeActivity = activity;
    }

    @Override
    public void onClick(View view) {
        if (homeActivity.checkStoragePermission()) {
            Intent i = new Intent(homeActivity, GalleryActivity.class);
            i.putExtra("start_activity_key", 1);
            homeActivity.startActivity(i);
        }
    }
}
