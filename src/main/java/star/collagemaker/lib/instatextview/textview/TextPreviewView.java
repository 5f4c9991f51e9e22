/*
 * Holds one TextDrawer, passes each style change to it, then invalidates so that onDraw repaints
 * the preview. clearBackground, setStickerContent and setBgAlpha do not invalidate, so their
 * callers must do it themselves, as the background alpha listener does. Each setter needs a drawer
 * to have been set first; only onDraw checks for null.
 */
package star.collagemaker.lib.instatextview.textview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import star.collagemaker.lib.instatextview.drawer.BackgroundDrawable;
import star.collagemaker.lib.instatextview.drawer.ShadowStyle;
import star.collagemaker.lib.instatextview.drawer.TextAlign;
import star.collagemaker.lib.instatextview.drawer.TextDrawer;

/**
 * Shows the text being edited in the middle of the view, scaled down when it does not fit. The
 * editor's panels change the text's look through it.
 */
public class TextPreviewView extends View {
    private TextDrawer drawer;

    public TextPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextDrawer getTextDrawer() {
        return this.drawer;
    }

    public void setTextDrawer(TextDrawer drawer) {
        this.drawer = drawer;
        invalidate();
    }

    public void setTextColor(int color) {
        this.drawer.setTextColor(color);
        invalidate();
    }

    public void setTextAlpha(int alpha) {
        this.drawer.setTextAlpha(alpha);
        invalidate();
    }

    public void setShaderBitmap(Bitmap bitmap) {
        this.drawer.setShaderBitmap(bitmap);
        invalidate();
    }

    public void setTextAlign(TextAlign align) {
        this.drawer.setTextAlign(align);
        invalidate();
    }

    public void setPaintShadowLayer(ShadowStyle style) {
        this.drawer.setShadowStyle(style);
        invalidate();
    }

    public void clearBackground() {
        this.drawer.clearBackground();
    }

    /**
     * Slot 0 is the background; the other four are the text's further decorations.
     */
    public void setStickerContent(BackgroundDrawable background, BackgroundDrawable upper, BackgroundDrawable second,
                                  BackgroundDrawable lower, BackgroundDrawable fifth) {
        this.drawer.setDecorations(background, upper, second, lower, fifth);
    }

    public void setBgAlpha(int alpha) {
        this.drawer.setBgAlpha(alpha);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until setTextDrawer gives a drawer.
        if (this.drawer == null) {
            return;
        }
        Rect bounds = this.drawer.getBounds();
        // Takes the smaller of the width and height ratios, capped at 1 so that small texts are
        // never enlarged. A 400x300 view with an 800x200 text gives min(0.5, 1.5) = 0.5.
        float scale = Math.min(1, Math.min((float) getWidth() / bounds.width(), (float) getHeight() / bounds.height()));
        canvas.save();
        // Moves the origin to the view's centre, scales there, then shifts back by the text's
        // centre, so the text stays centred at any scale.
        canvas.translate(getWidth() / 2f, getHeight() / 2f);
        canvas.scale(scale, scale);
        canvas.translate(-bounds.exactCenterX(), -bounds.exactCenterY());
        this.drawer.draw(canvas);
        canvas.restore();
    }
}
