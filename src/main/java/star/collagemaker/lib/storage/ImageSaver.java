package star.collagemaker.lib.storage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.IOException;

import star.collagemaker.application.MyApplication;
import star.collagemaker.lib.bitmap.output.save.BitmapSaver;

/**
 * Pictures kept by name as JPEG files in the app's files folder.
 */
public class ImageSaver {

    /**
     * The saved file's path, or null when there was no bitmap or it could not be written.
     */
    public static String save(String name, Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        File file = getFile(name);
        return write(file, bitmap, Bitmap.CompressFormat.JPEG) ? file.getPath() : null;
    }

    /**
     * Null when there is no such file.
     */
    public static Bitmap load(String name) {
        return BitmapFactory.decodeFile(getFile(name).getPath());
    }

    public static void delete(String name) {
        getFile(name).delete();
    }

    /**
     * Writes the bitmap as a PNG at the absolute path.
     */
    public static void saveBitmap(String absPath, Bitmap bitmap) {
        write(new File(absPath), bitmap, Bitmap.CompressFormat.PNG);
    }

    private static File getFile(String name) {
        return new File(MyApplication.context.getFilesDir(), name);
    }

    private static boolean write(File file, Bitmap bitmap, Bitmap.CompressFormat format) {
        try {
            BitmapSaver.writeFile(file, bitmap, format);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
