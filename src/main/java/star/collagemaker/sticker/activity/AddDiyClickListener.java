package star.collagemaker.sticker.activity;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Opens the image picker. onActivityResult takes the picked image (request 9) to the cutout
 * screen.
 */
class AddDiyClickListener implements View.OnClickListener {

    final StickerMenuActivity activity;

    AddDiyClickListener(StickerMenuActivity toActivity) {
        activity = toActivity;
    }

    public void onClick(View view) {
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 9);
    }
}
