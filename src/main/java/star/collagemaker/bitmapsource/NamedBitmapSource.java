/*
 * Loads an item's full-size bitmap from assets at a size matched to the device's memory class and
 * tags the item with a string key. Icons and non-asset images are left to BackgroundProvider.
 */
package star.collagemaker.bitmapsource;

import android.graphics.Bitmap;

import star.collagemaker.application.MyApplication;
import star.collagemaker.lib.bitmap.BitmapUtils;
import star.collagemaker.lib.resource.BackgroundProvider;
import star.collagemaker.lib.resource.ItemFlag;

public class NamedBitmapSource extends BackgroundProvider {

  /**
   * Not read here; kept only for callers through getKey.
   */
  private String key;

  @Override
  public Bitmap getImageBitmap() {
    // Only asset images take this path; low memory loads with factor 4, middle with 2, others at
    // full size.
    if (getImageType() == ItemFlag.ASSERT) {

      // Downsample asset images on devices with less memory
      if (MyApplication.isLowMemoryDevice) {
        return BitmapUtils.loadAssetBitmap(getResources(), getImageFileName(), 4);
      } else if (MyApplication.isMiddleMemoryDevice) {
        return BitmapUtils.loadAssetBitmap(getResources(), getImageFileName(), 2);
      } else {
        return BitmapUtils.loadAssetBitmap(getResources(), getImageFileName());
      }

    }

    return super.getImageBitmap();
  }

  public void setKey(String key) {
    this.key = key;
  }

  public String getKey() {
    return key;
  }
}
