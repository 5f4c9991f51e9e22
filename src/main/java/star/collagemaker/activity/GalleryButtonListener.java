/*
 * Starts the system image picker from a template collage screen when the action fires; nothing is
 * picked or read here.
 */
package star.collagemaker.activity;

import android.content.Intent;
import android.provider.MediaStore;

import star.collagemaker.widget.ActionListener;

// TemplateCollageActivity: 背景相册按钮 -> 选一张图片作背景 (onActivityResult: pickImageRequest)
class GalleryButtonListener implements ActionListener {

    final TemplateCollageActivity templateActivity;

    GalleryButtonListener(TemplateCollageActivity activity) {
        this.templateActivity = activity;
    }

    @Override
    public void onAction() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The result goes to the held activity, not to this listener, and is matched there by the
        // shared request code.
        this.templateActivity.startActivityForResult(intent, TemplateCollageActivity.pickImageRequest);
    }
}
