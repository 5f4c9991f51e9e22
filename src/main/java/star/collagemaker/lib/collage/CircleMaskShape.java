/*
 * Clips a cell's bitmap to a circle. The clip uses an offscreen layer: an opaque circle is drawn
 * first, then the bitmap is drawn with SRC_IN so only pixels inside the circle survive, and
 * restoring the layer merges the result back. draw(Canvas) paints the cell at its on-screen size
 * and then adds the avoid and mask-colour overlays. The five-argument draw renders the same cell
 * onto a larger output canvas by scaling the cell's inner rect from grid size to back size.
 */
package star.collagemaker.lib.collage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import it.sephiroth.android.library.imagezoom.graphics.FastBitmapDrawable;
import star.collagemaker.lib.collage.layout.BaseCollageView;

public class CircleMaskShape implements LayoutDraw
  {
    private BaseCollageView item;

    public CircleMaskShape( BaseCollageView item )
    {
      this.item = item;
    }

    @Override
    public void draw( Canvas canvas )
    {
     // Offscreen layer so SRC_IN keeps bitmap pixels only inside the white circle.
     int i = canvas.saveLayer(0.0F, 0.0F, item.getWidth(), item.getHeight(), null, Canvas.ALL_SAVE_FLAG);
      Paint paint = new Paint();
      paint.setColor(Color.WHITE);
      paint.setStyle(Paint.Style.FILL);
        // The radius is half the shorter side: a 300×200 cell gives radius 100 centred at (150,
        // 100).
        float radius =  item.getWidth() > item.getHeight()
                ?  item.getHeight() /2 :  item.getWidth()/2;
        canvas.drawCircle( item.getWidth()/2, item.getHeight()/2, radius, paint);
      paint.setXfermode( new PorterDuffXfermode(PorterDuff.Mode.SRC_IN ) );
      // If the bitmap is missing or recycled, the layer keeps only the circle, and SRC_IN leaves
      // it there as drawn.
      Bitmap bitmap =  item.getmBitmap();
      if ( bitmap != null && !bitmap.isRecycled() && canvas != null)
    	canvas.drawBitmap( bitmap,  item.getImageMatrix(), paint);
      paint.setXfermode(null);
      canvas.restoreToCount(i);
      // The overlays come after restoreToCount, so they cover the whole cell rectangle, not just
      // the circle.
      if( item.isAvoid() ) {
    	  canvas.drawColor(Color.parseColor("#99000000"));
      }
      if (  item.isMaskColorEnabled() )
        canvas.drawColor( item.getMaskColor() );

    }

    @Override
    public void draw( Canvas canvas, int backWidth, int backHeight, int gridWidth, int gridHeight )
    {
        RectF rect = new RectF();
        item.getInnerRect( rect );
        // x values scale by backWidth/gridWidth and y values by backHeight/gridHeight; with
        // gridWidth 1000 and backWidth 2000, a left edge of 100 becomes 200.
        RectF scaledRect = new RectF(CollageScale.scaleBy(rect.left, backWidth, gridWidth ),
        CollageScale.scaleBy(rect.top, backHeight, gridHeight),
        CollageScale.scaleBy(rect.right, backWidth, gridWidth ),
        CollageScale.scaleBy(rect.bottom, backHeight, gridHeight));
        FastBitmapDrawable holder =  (FastBitmapDrawable) item.getDrawable();
        if( holder == null ) return;
        Bitmap bitmap = holder.getBitmap();
        if( bitmap == null || bitmap.isRecycled() ) return;

        Matrix imageMatrix =  item.getImageViewMatrix();
        Matrix matrix = new Matrix();
        // Works on a copy so the translate and scale below leave the view's own matrix unchanged.
        matrix.set( imageMatrix );
        Paint paint = new Paint();
        // The paint colour only shapes the circle; SRC_IN keeps the bitmap's colours wherever the
        // circle is opaque.
        paint.setColor( Color.BLUE );
        paint.setStyle( Paint.Style.FILL );
        final int i = canvas.saveLayer( 0.0F, 0.0F, canvas.getWidth() , canvas.getHeight(), null,
                                        Canvas.ALL_SAVE_FLAG );
        float centerX =  scaledRect.left + scaledRect.width() / 2;
        float centerY = scaledRect.top + scaledRect.height() / 2;
        canvas.drawCircle( centerX, centerY,
            scaledRect.width() > scaledRect.height()
                ? scaledRect.height() / 2
                : scaledRect.width() / 2, paint);
        paint.setXfermode(  new PorterDuffXfermode(PorterDuff.Mode.SRC_IN ) );
        // The bitmap is scaled by the width ratio alone, while the circle used separate x and y
        // ratios, so the two line up only when both ratios are equal.
        float ratio = (float) backWidth / gridWidth;
        // The translation uses the unscaled rect origin, and postScale then scales it: left 100
        // with ratio 2 lands at 200, matching scaledRect.left.
        matrix.postTranslate(rect.left, rect.top);
        matrix.postScale( ratio, ratio );
        canvas.drawBitmap(bitmap, matrix, paint);
        canvas.restoreToCount(i);
    }
}
