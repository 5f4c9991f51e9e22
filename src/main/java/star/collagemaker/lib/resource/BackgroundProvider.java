package star.collagemaker.lib.resource;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import star.collagemaker.lib.bitmap.BitmapUtils;

/**
 * An item with an icon and an image. Each is read from an asset, a resource or a saved file as its
 * type says; without a type, or online, there is no bitmap.
 */
public class BackgroundProvider extends Item {

    protected String iconFileName;
    protected ItemFlag iconType;
    protected String imageFileName;
    protected ItemFlag imageType;
    protected int imageResId;

    public void setIconFileName(String iconFileName) {
        this.iconFileName = iconFileName;
    }

    public String getIconFileName() {
        return iconFileName;
    }

    public void setIconType(ItemFlag iconType) {
        this.iconType = iconType;
    }

    public ItemFlag getIconType() {
        return iconType;
    }

    public void setImageFileName(String imageFileName) {
        this.imageFileName = imageFileName;
    }

    public String getImageFileName() {
        return imageFileName;
    }

    public void setImageType(ItemFlag imageType) {
        this.imageType = imageType;
    }

    public ItemFlag getImageType() {
        return imageType;
    }

    public Bitmap getIconBitmap() {
        return decode(iconType, iconFileName, 0);
    }

    public Bitmap getImageBitmap() {
        return decode(imageType, imageFileName, imageResId);
    }

    /**
     * The item's picture: its image when it has an image type, else its icon (frames have only an
     * icon).
     */
    public Bitmap getBitmap() {
        if (getImageType() != null) {
            return getImageBitmap();
        }
        return getIconBitmap();
    }

    private Bitmap decode(ItemFlag type, String fileName, int resId) {
        if (type == ItemFlag.ASSERT) {
            return BitmapUtils.loadAssetBitmap(getResources(), fileName);
        } else if (type == ItemFlag.RES) {
            return BitmapUtils.loadResource(getResources(), resId);
        } else if (type == ItemFlag.CACHE) {
            return BitmapFactory.decodeFile(fileName);
        }
        return null;
    }
}
