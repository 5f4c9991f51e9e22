/*
 * Builds the icon by repeating a small asset tile across a large square bitmap, so the icon is a
 * filled pattern rather than the tile itself. The full-size image still comes from
 * BaseBitmapSource.
 */
package star.collagemaker.bitmapsource;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import star.collagemaker.activity.MemoryLimits;
import star.collagemaker.lib.bitmap.BitmapUtils;

public class PatternTileSource extends BaseBitmapSource {

  @Override
  public Bitmap getIconBitmap() {
    Bitmap result = null;
    Bitmap bmTile = null;
    // The square is 800 pixels per side, or 600 when MemoryLimits reports a small screen.
    int size = 800;

    if (MemoryLimits.isSmallScreen()) {
      size = 600;
    }

    bmTile = BitmapUtils.loadAssetBitmap(getResources(), iconFileName);

    result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);

    // Repeat the tile across the whole square bitmap
    Paint paint = new Paint();
    // If the tile failed to load, the paint keeps no shader and drawPaint fills the square with
    // the paint's default opaque black.
    if (bmTile != null && !bmTile.isRecycled()) {

      BitmapShader bitmapShader = new BitmapShader(bmTile, BitmapShader.TileMode.REPEAT,
          BitmapShader.TileMode.REPEAT);

      paint.setShader(bitmapShader);
    }
    paint.setAntiAlias(true);
    Canvas canvas = new Canvas(result);
    canvas.drawPaint(paint);
    // The shader is detached before the tile is recycled, since the pixels are already drawn into
    // result.
    paint.setShader(null);

    if (bmTile != null && !bmTile.isRecycled()) {
      // The tile is freed here because only the filled square is returned.
      bmTile.recycle();
    }

    return result;
  }

}
