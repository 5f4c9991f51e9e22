/*
 * Supplies icon and full-size bitmaps for a background item, loading asset files itself at a
 * reduced size on weaker devices and handing every other source type to BackgroundProvider. It
 * also carries an effect type, IMAGE by default, and a string key for callers to tag the item.
 */
package star.collagemaker.bitmapsource;

import android.graphics.Bitmap;

import star.collagemaker.application.MyApplication;
import star.collagemaker.resource.EffectType;
import star.collagemaker.lib.bitmap.BitmapUtils;
import star.collagemaker.lib.resource.BackgroundProvider;
import star.collagemaker.lib.resource.ItemFlag;

public class BaseBitmapSource extends BackgroundProvider {

  private EffectType type = EffectType.IMAGE;
  private String key;

  @Override
  public Bitmap getIconBitmap() {
    // With no icon type set there is nothing to load, so no bitmap is returned.
    if (iconType == null) {
      return null;
    }

    if (iconType == ItemFlag.ASSERT) {
      // Low-memory devices load the icon with a factor of 2, while middle-memory devices get it at
      // full size.
      if (MyApplication.isLowMemoryDevice) {
        return BitmapUtils.loadAssetBitmap(getResources(), iconFileName, 2);
      }
      return BitmapUtils.loadAssetBitmap(getResources(), iconFileName);
    }

    // Non-asset icon types fall back to BackgroundProvider's own loading.
    return super.getIconBitmap();
  }

  @Override
  public Bitmap getImageBitmap() {
    if (getImageType() == ItemFlag.ASSERT) {

      // Downsample asset images on devices with less memory
      if (MyApplication.isLowMemoryDevice) {
        // Factors step down with memory class: 4 on low, 2 on middle, none otherwise.
        return BitmapUtils.loadAssetBitmap(getResources(), getImageFileName(), 4);
      } else if (MyApplication.isMiddleMemoryDevice) {
        return BitmapUtils.loadAssetBitmap(getResources(), getImageFileName(), 2);
      } else {
        return BitmapUtils.loadAssetBitmap(getResources(), getImageFileName());
      }

    }

    return super.getImageBitmap();
  }

  public void setType(EffectType type) {
    this.type = type;
  }

  public void setKey(String key) {
    this.key = key;
  }

  public EffectType getType() {
    return type;
  }

  public String getKey() {
    return key;
  }

}
