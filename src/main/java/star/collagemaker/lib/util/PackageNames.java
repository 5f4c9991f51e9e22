package star.collagemaker.lib.util;

/**
 * Names derived from the app's package name.
 */
public class PackageNames {
    /**
     * The last part of the package name: "lovecollagemaker" for
     * star.collagemaker.lovecollagemaker. The app's folder on external storage has this name.
     */
    public static String getFolderName(String packageName) {
        return packageName.substring(packageName.lastIndexOf('.') + 1);
    }

    /**
     * The start of the app's own file names, the same last part of the package name.
     */
    public static String prefixOf(String packageName) {
        return getFolderName(packageName);
    }
}
