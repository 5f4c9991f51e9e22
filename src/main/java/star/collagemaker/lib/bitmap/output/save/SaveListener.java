package star.collagemaker.lib.bitmap.output.save;

import android.net.Uri;

/**
 * Told on BitmapSaver's background thread how the save ended.
 */
public interface SaveListener {
    void onSaveDone(String path, Uri uri);

    void onSaveFailed(Exception e);
}
