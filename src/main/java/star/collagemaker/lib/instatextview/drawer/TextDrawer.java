package star.collagemaker.lib.instatextview.drawer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import star.collagemaker.lib.instatextview.style.AlignPosition;

/**
 * A text and its look: typeface, colour or texture fill, opacity, alignment, shadow and five
 * decoration slots (slot 0 is the background). It draws itself with the top left of its text at
 * (0, 0); shadow and decorations may reach past the text, getBounds covers them all.
 */
public class TextDrawer {
    private static float SHADOW_DP = 3;

    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private String text;
    private int textColor = Color.WHITE;
    private int textAlpha = 255;
    private int bgAlpha = 255;
    /**
     * Fill index: below ColorPalette.colorCount a palette colour, from there on texture
     * (index - colorCount); -1 when none was picked.
     */
    private int shaderIndex = -1;
    /**
     * Background index, numbered like shaderIndex; -1 when the text has no background, or has the
     * colour that the background switch put on.
     */
    private int tileIndex = -1;
    private BackgroundDrawable[] decorations = new BackgroundDrawable[5];
    private TextAlign textAlign = TextAlign.CENTER;
    private ShadowStyle shadowStyle = ShadowStyle.NONE;
    private boolean multiLine;

    public TextDrawer(Context context, String text) {
        this.text = text;
        this.density = context.getResources().getDisplayMetrics().density;
        this.paint.setTextSize(32 * context.getResources().getDisplayMetrics().scaledDensity);
        applyColor();
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Every text on the collage opens in the editor, so nothing keeps this.
     */
    public void setEditable(boolean editable) {
    }

    public void setMultiLine(boolean multiLine) {
        this.multiLine = multiLine;
    }

    public void setTypeface(Typeface typeface) {
        this.paint.setTypeface(typeface);
    }

    /**
     * 1 fills the letters; any other value draws their outlines only.
     */
    public void setPaintStyle(int style) {
        this.paint.setStyle(style == 1 ? Paint.Style.FILL : Paint.Style.STROKE);
    }

    public int getShaderIndex() {
        return this.shaderIndex;
    }

    public void setShaderIndex(int index) {
        this.shaderIndex = index;
    }

    public int getTileIndex() {
        return this.tileIndex;
    }

    public void setTileIndex(int index) {
        this.tileIndex = index;
    }

    /**
     * A colour replaces a texture fill.
     */
    public void setTextColor(int color) {
        this.textColor = color;
        this.paint.setShader(null);
        applyColor();
    }

    public int getTextAlpha() {
        return this.textAlpha;
    }

    public void setTextAlpha(int alpha) {
        this.textAlpha = alpha;
        applyColor();
    }

    /**
     * Fills the letters with the bitmap, repeated.
     */
    public void setShaderBitmap(Bitmap bitmap) {
        this.paint.setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        applyColor();
    }

    private void applyColor() {
        this.paint.setColor(this.paint.getShader() == null ? this.textColor : Color.BLACK);
        this.paint.setAlpha(this.textAlpha);
    }

    public void setDecorations(BackgroundDrawable background, BackgroundDrawable upper, BackgroundDrawable second,
                               BackgroundDrawable lower, BackgroundDrawable fifth) {
        this.decorations = new BackgroundDrawable[]{background, upper, second, lower, fifth};
        setBgAlpha(this.bgAlpha);
    }

    /**
     * The image behind the text, or null when it has none.
     */
    public Drawable getBackground() {
        return this.decorations[0] == null ? null : this.decorations[0].drawable;
    }

    public void clearBackground() {
        this.decorations[0] = null;
    }

    public int getBgAlpha() {
        return this.bgAlpha;
    }

    public void setBgAlpha(int alpha) {
        this.bgAlpha = alpha;
        if (this.decorations[0] != null) {
            this.decorations[0].setAlpha(alpha);
        }
    }

    public TextAlign getTextAlign() {
        return this.textAlign;
    }

    public void setTextAlign(TextAlign align) {
        this.textAlign = align;
    }

    public ShadowStyle getShadowStyle() {
        return this.shadowStyle;
    }

    public void setShadowStyle(ShadowStyle style) {
        this.shadowStyle = style;
        float step = SHADOW_DP * this.density;
        if (style == ShadowStyle.NONE) {
            this.paint.clearShadowLayer();
        } else {
            this.paint.setShadowLayer(step, style.dx * step, style.dy * step, 0xAA000000);
        }
    }

    /**
     * Only the presets, which nothing uses, give a position; nothing keeps it.
     */
    public void setAlignPosition(AlignPosition position) {
    }

    private String[] getLines() {
        return (this.multiLine ? this.text : this.text.replace('\n', ' ')).split("\n", -1);
    }

    private float getLineHeight() {
        return this.paint.getFontMetrics(null);
    }

    /**
     * The rectangle the letters take, from (0, 0).
     */
    public Rect getTextRect() {
        float width = 0;
        String[] lines = getLines();
        for (String line : lines) {
            width = Math.max(width, this.paint.measureText(line));
        }
        return new Rect(0, 0, (int) Math.ceil(width), (int) Math.ceil(lines.length * getLineHeight()));
    }

    /**
     * The rectangle the text, its decorations and its shadow cover.
     */
    public Rect getBounds() {
        Rect text = getTextRect();
        Rect bounds = new Rect(text);
        for (BackgroundDrawable decoration : this.decorations) {
            if (decoration != null) {
                bounds.union(decoration.place(text));
            }
        }
        int margin = Math.round(3 * SHADOW_DP * this.density);
        bounds.inset(-margin, -margin);
        return bounds;
    }

    public void draw(Canvas canvas) {
        for (BackgroundDrawable decoration : this.decorations) {
            if (decoration != null) {
                decoration.draw(canvas);
            }
        }
        int width = getTextRect().width();
        float y = -this.paint.getFontMetrics().ascent;
        for (String line : getLines()) {
            float lineWidth = this.paint.measureText(line);
            float x = this.textAlign == TextAlign.LEFT ? 0
                    : this.textAlign == TextAlign.RIGHT ? width - lineWidth : (width - lineWidth) / 2;
            canvas.drawText(line, x, y, this.paint);
            y += getLineHeight();
        }
    }
}
