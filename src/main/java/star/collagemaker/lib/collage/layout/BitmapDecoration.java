/*
 * Shows one picture decoded from the app's assets, placed in a RelativeLayout by a float rect.
 * setLocationRect sets both the stored rect and the layout params, and loadBitmap recycles any
 * earlier bitmap before decoding the new one.
 */
package star.collagemaker.lib.collage.layout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.io.InputStream;

/**
 * A fixed picture from the assets laid over the cells at its rect.
 */
public class BitmapDecoration extends ImageView {
    private String name;
    private String imagePathFile;
    private Bitmap bitmap;
    private final RectF bounds = new RectF();

    public BitmapDecoration(Context context) {
        super(context);
        // FIT_XY stretches the bitmap to fill the rect, ignoring its aspect ratio.
        setScaleType(ScaleType.FIT_XY);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImagePathFile(String imagePathFile) {
        this.imagePathFile = imagePathFile;
    }

    public void setLocationRect(RectF rect) {
        bounds.set(rect);
        // Size and margins are rounded separately: left 10.4 and width 100.2 give margin 10 and
        // width 100.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(Math.round(rect.width()), Math.round(rect.height()));
        lp.leftMargin = Math.round(rect.left);
        lp.topMargin = Math.round(rect.top);
        setLayoutParams(lp);
    }

    public void getLocationRect(RectF rect) {
        // Returns the unrounded rect, which can differ from the laid-out position by up to half a
        // pixel.
        rect.set(bounds);
    }

    /**
     * A missing asset is logged and leaves the decoration empty.
     */
    public void loadBitmap() {
        // Clearing first means a failed load leaves bitmap null and the view blank.
        recycleBitmap();
        try {
            InputStream in = getContext().getAssets().open(imagePathFile);
            bitmap = BitmapFactory.decodeStream(in);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        setImageBitmap(bitmap);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void recycleBitmap() {
        // The view lets go of the image before it is recycled, so it never draws a recycled
        // bitmap.
        setImageBitmap(null);
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bitmap = null;
    }
}
