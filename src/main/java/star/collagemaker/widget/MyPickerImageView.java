/*
 * Picker thumbnail that keeps a number and a Uri set by its callers. While it is selected, its
 * drawOverlay hook covers it with a translucent tint and draws the number in white, centered.
 */
package star.collagemaker.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.util.AttributeSet;

import star.collagemaker.mediapicker.widget.PickerImageView;

public class MyPickerImageView extends PickerImageView {

    private Paint paint = new Paint();
    private int number;
    private Uri uri;
    private Rect textBounds;

    public MyPickerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);

        textBounds = new Rect();
    }

    @Override
    protected void drawOverlay(Canvas canvas) {
        if (isSelected()) {
            // The text height is half the view width, using integer division: a 101 px wide view
            // gives 50.
            paint.setTextSize(getWidth() / 2);

            String str = "" + number;
            paint.getTextBounds(str, 0, str.length(), textBounds);

            // This centers the text box; e.g. a 200 px wide view with text 40 px wide gives x =
            // 80.
            int x = (getWidth() - textBounds.width()) / 2;
            int y = (getHeight() - textBounds.height()) / 2;

            canvas.drawColor(Color.parseColor("#994285F4"));
            // Bounds are measured from the baseline origin, and top is negative, so subtracting
            // left and top puts the box's corner at (x, y).
            canvas.drawText("" + number, x - textBounds.left, y - textBounds.top, paint);
        }
    }

    public int getNumber() {
        return number;
    }

    public Uri getUri() {
        return uri;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

}
