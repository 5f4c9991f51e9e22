/*
 * Renders the icon as an asset tile repeated over a square bitmap, 800 or 600 pixels per side by
 * screen size. Image loading is inherited unchanged from BaseBitmapSource.
 */
package star.collagemaker.bitmapsource;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import star.collagemaker.activity.MemoryLimits;
import star.collagemaker.lib.bitmap.BitmapUtils;

public class ShaderTileSource extends BaseBitmapSource {

  @Override
  public Bitmap getIconBitmap() {
    Bitmap result = null;
    Bitmap bmTile = null;
    // A small screen lowers the side from 800 to 600, e.g. 600x600 ARGB_8888 is about 1.4 MB
    // instead of 2.5 MB.
    int size = 800;

    if (MemoryLimits.isSmallScreen()) {
      size = 600;
    }

    bmTile = BitmapUtils.loadAssetBitmap(getResources(), iconFileName);

    result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);

    // Repeat the tile across the whole square bitmap
    Paint paint = new Paint();
    // With no usable tile the paint has no shader, so the square is painted the default opaque
    // black.
    if (bmTile != null && !bmTile.isRecycled()) {

      BitmapShader bitmapShader = new BitmapShader(bmTile, BitmapShader.TileMode.REPEAT,
          BitmapShader.TileMode.REPEAT);

      paint.setShader(bitmapShader);
    }
    paint.setAntiAlias(true);
    Canvas canvas = new Canvas(result);
    canvas.drawPaint(paint);
    // Clearing the shader drops the paint's reference to the tile before the tile is recycled
    // below.
    paint.setShader(null);

    if (bmTile != null && !bmTile.isRecycled()) {
      // The tile is no longer needed once drawn into result, so its memory is released.
      bmTile.recycle();
    }


    return result;
  }

}
