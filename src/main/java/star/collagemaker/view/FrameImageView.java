/*
 * Draws a decorative border from bitmap pieces kept in an asset folder. setFrameImageRes loads
 * every file in the folder named by the source's key into bitmapList, and recycles the previous
 * set first. onDraw then places the pieces at fixed slots around the edges: exactly six pieces use
 * drawSixFrames, and any other count uses drawEightFrames. Each piece is rescaled on every draw,
 * so that a design made for an 800 px wide canvas fits the actual canvas width.
 */
package star.collagemaker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import star.collagemaker.lib.bitmap.BitmapUtils;
import star.collagemaker.bitmapsource.NamedBitmapSource;

public class FrameImageView extends View {
    private NamedBitmapSource frameImageRes;
    /**
     * The pieces in the order the asset listing returned them, and that order decides each piece's
     * slot; the field is null when no source is loaded.
     */
    private List<Bitmap> bitmapList;
    private NamedBitmapSource lastFrameImageRes;

    public FrameImageView(Context context) {
        super(context);
    }

    public FrameImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FrameImageView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Scales both axes by targetWidth / 800 and returns a new bitmap. On a 1080 px canvas the
     * factor is 1.35, so a 100 px wide piece becomes 135 px.
     */
    private Bitmap scaleBitmap(Bitmap bitmap, int targetWidth) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scale = targetWidth / 800.0F;
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    /**
     * Recycles and drops the current pieces before loading, so old bitmaps never outlive a source
     * change. If listing the folder throws, the new list stays empty but non-null, and drawFrames
     * then runs with nothing to place.
     */
    private void loadBitmaps() {
        if (this.bitmapList != null) {
            for (int i = 0; i < this.bitmapList.size(); i++)
                this.bitmapList.get(i).recycle();
            this.bitmapList.clear();
            this.bitmapList = null;
        }
        // With no source or a null key the list stays null, and onDraw then draws nothing.
        if (this.frameImageRes != null && this.frameImageRes.getKey() != null) {
            this.bitmapList = new ArrayList<Bitmap>();
            try {
                String[] fileNames = getResources().getAssets()
                        .list(this.frameImageRes.getKey());
                int length = fileNames.length;
                for (int index = 0; index < length; index++) {
                    String fileName = fileNames[index];
                    this.bitmapList.add(BitmapUtils.loadAssetBitmap(getResources(),
                            frameImageRes.getKey() + "/" + fileName));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The same release step that starts loadBitmaps. Afterwards nothing is drawn until
     * setFrameImageRes receives a different source object, because passing the same object again
     * skips the reload.
     */
    public void recycleBitmaps() {
        if (this.bitmapList != null) {
            for (int i = 0; i < this.bitmapList.size(); i++)
                this.bitmapList.get(i).recycle();
            this.bitmapList.clear();
            this.bitmapList = null;
        }
    }

    /**
     * Exactly six pieces pick the six-slot layout. Every other count uses the eight-slot switch,
     * which draws at most the first eight pieces and ignores any extras. bitmapList must be
     * non-null here, and onDraw checks that before calling.
     */
    public void drawFrames(Canvas canvas) {
        if (this.bitmapList.size() == 6) {
            drawSixFrames(canvas);
            return;
        }
        drawEightFrames(canvas);
    }

    /**
     * Places pieces in list order: 0 at the top-left, 1 just right of it, 2 flush with the
     * top-right, 3 on the right edge below piece 2, 4 at the bottom-right and 5 at the
     * bottom-left. Later cases read firstWidth and topRightHeight, so the pieces must be visited
     * in ascending order.
     */
    public void drawSixFrames(Canvas canvas) {
        int firstWidth = 0;
        int topRightHeight = 0;
        for (int index = 0; index < this.bitmapList.size(); index++) {
            Bitmap bitmap = scaleBitmap(this.bitmapList.get(index),
                    canvas.getWidth());
            switch (index) {
                default:
                    break;
                case 0:
                    firstWidth = bitmap.getWidth();
                    canvas.drawBitmap(bitmap, 0.0F, 0.0F, null);
                    break;
                case 1:
                    // If piece 0 scaled to 150 px wide, piece 1 starts at x = 150.
                    canvas.drawBitmap(bitmap, firstWidth, 0.0F, null);
                    break;
                case 2:
                    int width = bitmap.getWidth();
                    topRightHeight = bitmap.getHeight();
                    canvas.drawBitmap(bitmap,
                            canvas.getWidth() - width, 0.0F, null);
                    break;
                case 3:
                    canvas.drawBitmap(bitmap, canvas.getWidth()
                            - bitmap.getWidth(), topRightHeight, null);
                    break;
                case 4:
                    canvas.drawBitmap(bitmap, canvas.getWidth()
                            - bitmap.getWidth(), canvas.getHeight()
                            - bitmap.getHeight(), null);
                    break;
                case 5:
                    canvas.drawBitmap(bitmap, 0.0F, canvas
                            .getHeight()
                            - bitmap.getHeight(), null);
                    break;
            }
        }
    }

    /**
     * Slots 0 to 4 match the six-piece layout. Piece 5 sits just left of the bottom-right piece,
     * piece 6 at the bottom-left, and piece 7 on the left edge under piece 0.
     */
    public void drawEightFrames(Canvas canvas) {
        int firstWidth = 0;
        int firstHeight = 0;
        int topRightHeight = 0;
        int bottomRightWidth = 0;
        for (int index = 0; index < this.bitmapList.size(); index++) {
            Bitmap bitmap = scaleBitmap(this.bitmapList.get(index),
                    canvas.getWidth());
            switch (index) {
                default:
                    break;
                case 0:
                    firstWidth = bitmap.getWidth();
                    firstHeight = bitmap.getHeight();
                    canvas.drawBitmap(bitmap, 0.0F, 0.0F, null);
                    break;
                case 1:
                    canvas.drawBitmap(bitmap, firstWidth, 0.0F, null);
                    break;
                case 2:
                    int width = bitmap.getWidth();
                    topRightHeight = bitmap.getHeight();
                    canvas.drawBitmap(bitmap,
                            canvas.getWidth() - width, 0.0F, null);
                    break;
                case 3:
                    canvas.drawBitmap(bitmap, canvas.getWidth()
                            - bitmap.getWidth(), topRightHeight, null);
                    break;
                case 4:
                    bottomRightWidth = bitmap.getWidth();
                    canvas.drawBitmap(bitmap, canvas.getWidth()
                            - bottomRightWidth, canvas.getHeight()
                            - bitmap.getHeight(), null);
                    break;
                case 5:
                    // On a 1080 px canvas, with piece 4 scaled to 200 px and piece 5 to 150 px,
                    // piece 5 starts at x = 1080 - 200 - 150 = 730.
                    canvas.drawBitmap(bitmap, canvas.getWidth()
                            - bottomRightWidth - bitmap.getWidth(), canvas
                            .getHeight()
                            - bitmap.getHeight(), null);
                    break;
                case 6:
                    canvas.drawBitmap(bitmap, 0.0F, canvas
                            .getHeight()
                            - bitmap.getHeight(), null);
                    break;
                case 7:
                    // Starts at the scaled height of piece 0, so it hangs directly below the
                    // top-left corner.
                    canvas.drawBitmap(bitmap, 0.0F, firstHeight, null);
            }
        }
    }

    /**
     * Returns the live list, or null when nothing is loaded. Its bitmaps get recycled by
     * recycleBitmaps and by the next load.
     */
    public List getBitmapList() {
        return this.bitmapList;
    }

    public NamedBitmapSource getFrameImageRes() {
        return this.frameImageRes;
    }

    protected void onDraw(Canvas canvas) {
        if (this.bitmapList != null)
            drawFrames(canvas);
    }

    public void setFrameImageRes(NamedBitmapSource namedBitmapSource) {
        // Compares by reference against the last source, so the same object skips the reload while
        // an equal but distinct object reloads. A null source clears the pieces. No redraw is
        // requested here.
        if (this.lastFrameImageRes != namedBitmapSource) {
            this.frameImageRes = namedBitmapSource;
            this.lastFrameImageRes = namedBitmapSource;
            loadBitmaps();
        }
    }
}
