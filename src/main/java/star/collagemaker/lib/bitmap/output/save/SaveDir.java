package star.collagemaker.lib.bitmap.output.save;

/**
 * Where BitmapSaver puts a picture; APPDIR is the app's own picture folder.
 */
public enum SaveDir {
    APPDIR
}
