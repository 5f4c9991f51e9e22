/*
 * Stands in for an image with a solid fill of one color, drawn into a small new bitmap on each
 * call.
 */
package star.collagemaker.bitmapsource;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class ColorBitmapSource extends BaseBitmapSource {

  /**
   * Defaults to 0, which in ARGB is fully transparent, until setColor is called.
   */
  protected int color;

  @Override
  public Bitmap getIconBitmap() {
    // The icon is 20x20 and the image 10x10; both are filled edge to edge with the same color.
    Bitmap result = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
    Canvas c = new Canvas(result);
    c.drawColor(color);
    return result;
  }

  @Override
  public Bitmap getImageBitmap() {
    Bitmap result = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
    Canvas c = new Canvas(result);
    c.drawColor(color);
    return result;
  }

  public void setColor(int color) {
    this.color = color;
  }



}
