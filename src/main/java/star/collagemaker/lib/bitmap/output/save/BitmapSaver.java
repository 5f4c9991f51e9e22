package star.collagemaker.lib.bitmap.output.save;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BitmapSaver {

    /**
     * The app's picture folder, where saved collages go and where "my creations" lists them.
     */
    public static File getAppDir(Context context) {
        return context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    }

    /**
     * Writes the bitmap into the folder on a background thread, named by the time of the save
     * (1500000000000.png); the listener gets the file's path and Uri, or the failure.
     */
    public static void saveBitmap(final Context context, final Bitmap bitmap, SaveDir dir,
            final Bitmap.CompressFormat format, final SaveListener listener) {
        // APPDIR is the only folder there is.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String extension = format == Bitmap.CompressFormat.PNG ? ".png" : ".jpg";
                    File file = new File(getAppDir(context), System.currentTimeMillis() + extension);
                    writeFile(file, bitmap, format);
                    listener.onSaveDone(file.getPath(), Uri.fromFile(file));
                } catch (Exception e) {
                    listener.onSaveFailed(e);
                }
            }
        }).start();
    }

    /**
     * Compresses the bitmap into the file at full quality, making its folder if needed; a failed
     * write leaves no file behind.
     */
    public static void writeFile(File file, Bitmap bitmap, Bitmap.CompressFormat format) throws IOException {
        file.getParentFile().mkdirs();
        OutputStream out = new FileOutputStream(file);
        boolean written = false;
        try {
            written = bitmap.compress(format, 100, out);
        } finally {
            out.close();
            if (!written) {
                file.delete();
            }
        }
        if (!written) {
            throw new IOException("Cannot write " + file);
        }
    }
}
