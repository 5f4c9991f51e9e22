package star.collagemaker.shadow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import star.collagemaker.lib.collage.PaddingLayoutDraw;

/**
 * The shadow of a padded shape cell: its path shrunk by the stroke width, as the cell shrinks its
 * drawn shape. For the saved picture it also renders the path into a template-sized mask that the
 * caller blurs.
 */
public class SpecialShadow extends ShadowType {
    private final float density;
    private Path path;
    private float strokeWidth;
    private int templateWidth;
    private int templateHeight;

    public SpecialShadow(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setPath(Path path) {
        this.path = path;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public void setTemplateSize(int width, int height) {
        templateWidth = width;
        templateHeight = height;
    }

    /**
     * The shrunk path in opaque black on a transparent template-sized bitmap, dropped by offset
     * dp.
     */
    public Bitmap createShadowBitmap(float offset) {
        Bitmap bitmap = Bitmap.createBitmap(templateWidth, templateHeight, Bitmap.Config.ARGB_8888);
        if (path != null) {
            Canvas canvas = new Canvas(bitmap);
            canvas.translate(rect.left, rect.top + offset * density);
            canvas.drawPath(PaddingLayoutDraw.inset(path, strokeWidth), new Paint(Paint.ANTI_ALIAS_FLAG));
        }
        return bitmap;
    }

    @Override
    protected void drawShape(Canvas canvas, Paint paint) {
        if (path != null) {
            canvas.translate(rect.left, rect.top);
            canvas.drawPath(PaddingLayoutDraw.inset(path, strokeWidth), paint);
        }
    }
}
