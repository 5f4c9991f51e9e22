/*
 * Callback that the item click listeners invoke with the chosen background source.
 */
package star.collagemaker.widget;

import star.collagemaker.bitmapsource.BaseBitmapSource;

public interface OnBgItemSelectedListener {
  void onBgItemSelected(BaseBitmapSource resource);
}
