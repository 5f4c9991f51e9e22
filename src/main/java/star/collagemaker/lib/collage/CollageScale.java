/*
 * Works out the largest collage area that fits the screen for a given aspect ratio and a factor
 * that maps design units, based on a 1000-unit height, to pixels. setScreenSize must run before
 * create, or the constructor throws. create then replaces the shared instance, which getInstance
 * returns. Other code reads sizes through scalePx, getMinSize and the max width and height
 * getters.
 */
package star.collagemaker.lib.collage;

import android.content.Context;
import android.graphics.RectF;
import android.util.Log;

import star.collagemaker.lib.util.ScreenUtil;

public class CollageScale {
  /**
   * Static field, yet the constructor writes it, so each create call overwrites it; true when the
   * screen is at most 480 px wide.
   */
  private static boolean smallScreen = false;


    private static CollageScale instance;
    private static float screenHeight = -1;
    private static float screenWidth = -1;
    private float paddingDp = 50.0f;
    private float textSizeDp = 72.0f;
    private float maxWidth;
    private float maxHeight;
    /**
     * Design height in units; scale maps this value to maxHeight in pixels.
     */
    public static float maxShowSize = 1000.0f;

    private float scale = 1.0f;

  /**
   * Multiplies by the ratio numerator/denominator: scaleBy(100, 2000, 1000) returns 200.
   */
  public static float scaleBy( float value, float numerator, float denominator )
  {
    return value * (numerator / denominator);
  }

  public static CollageScale getInstance() {
      if( instance == null ) {
          // Thrown until create has succeeded with a non-null context.
          throw new NullPointerException( "CreateSingleton()" );

      }
      return instance;
  }
  public static CollageScale create( Context context, float ratio ) {
      // With a null context the old instance is kept and returned, which may still be null.
      if ( context != null) {
          instance = new CollageScale( context, ratio );
      }

      return instance;
  }
  public static void setScreenSize( int w, int h ) {
      screenWidth = w;
      screenHeight = h;
  }
    private CollageScale( Context context, float ratio ) {
        // -1 is the "unset" value, so setScreenSize must be called first.
        if (screenHeight == -1.0f || screenWidth == -1.0f) {
            throw new IllegalStateException("onCreate()  InitMaxShowSize()");
        }
        this.smallScreen = CollageScale.screenWidth <= 480.0f;
        this.paddingDp = this.scalePx(this.paddingDp);
        this.textSizeDp = this.scalePx(this.textSizeDp);
        int height = 0;
        boolean hasNav = ScreenUtil.hasSoftKeys( context );

        // Leave room for the soft navigation keys
        if( hasNav ) {
            height = ScreenUtil.dpToPx(context, 50.0f);
        }

        Log.i("MyData", "soft " + height);

        // Usable height is the screen height minus the 50 dp reserved for soft keys, if any.
        height = (int) (screenHeight - height);

        float currentMaxWidth = CollageScale.screenWidth;


        // A square collage takes the shorter of the usable height and the screen width: on a
        // 1080×1920 screen without soft keys that is 1080×1080.
        if( ratio == 1.0f ) {
            if( height > currentMaxWidth ) {
                height = (int) currentMaxWidth;
            }
            maxWidth = height;
            maxHeight = height;
        } else {
            // This local shadows the field only inside the else block; the assignment after the
            // if-else sets the field.
            float scale = currentMaxWidth / height;
            // For 1080×1920, the screen ratio is 0.5625. A ratio of 0.5 is narrower, so height is
            // the limit and the area is 960×1920. A ratio of 0.75 is wider, so width is the limit
            // and the area is 1080×1440.
            if ( ratio < scale) {
                maxHeight = height;
                maxWidth =  ratio * height;
            } else {
                maxWidth =  currentMaxWidth;
                maxHeight = currentMaxWidth / ratio ;
            }
        }
        // Pixels per design unit: 1440 / 1000 = 1.44 in the 0.75 example.
        scale = maxHeight / maxShowSize;


    }


    public float scalePx( float px ) {
        return scale * px;
    }

    public float scaleRatio( float px, float max ) {
        // Maps px design units onto a target size max instead of maxHeight: px 100 with max 2000
        // gives 200.
        return max / this.maxShowSize * px;
    }

    public void scaleRect( RectF r, float xScale, float yScale ) {
        r.left = multiply(r.left, xScale);
        r.right = multiply(r.right, xScale);
        r.top = multiply(r.top, yScale);
        r.bottom = multiply(r.bottom, yScale);
    }

    public float getPadding() {
        return paddingDp;
    }

    public float multiply( float f1, float f2 ) {
        return f1 * f2;
    }
    /**
     * Smallest width or height a divider drag may leave a cell: a tenth of the design height.
     */
    public float getMinSize() {
        return scalePx(maxShowSize / 10);
    }
    public float getMaxWidth() {
        return maxWidth;
    }
    public float getMaxHeight() {
        return maxHeight;
    }
}
