package star.collagemaker.lib.instatextview.textview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import star.collagemaker.lib.instatextview.drawer.TextDrawer;
import star.collagemaker.lib.sysbackground.color.ColorPalette;
import star.collagemaker.lib.sysbackground.widget.colorgallery.ColorGalleryView;
import star.collagemaker.lovecollagemaker.R;

/**
 * Colour panel of the text editor: the text's colour or texture and its opacity, then the
 * background's switch, its colour or texture and its opacity.
 */
public class EditColorView extends LinearLayout {
    private static int ITEM_DP = 32;
    private static int SPACING_DP = 4;

    TextPreviewView textView;
    ColorGalleryView colorPointer;
    TextureGalleryView shaderPointer;
    ColorGalleryView bgColorPointer;
    TextureGalleryView tilePointer;
    View toggleView;
    private final SeekBar textAlphaBar;
    private final SeekBar bgAlphaBar;
    int textAlpha = 255;
    int bgAlpha = 255;
    boolean fillIsColor;
    boolean bgIsColor;
    boolean colorEnabled;
    /**
     * The background last picked: a palette index, or colorCount plus a texture index.
     */
    int selectedIndex;

    public EditColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_text_color, this, true);
        this.colorPointer = findViewById(R.id.text_color_gallery);
        this.shaderPointer = findViewById(R.id.text_texture_gallery);
        this.bgColorPointer = findViewById(R.id.bg_color_gallery);
        this.tilePointer = findViewById(R.id.bg_texture_gallery);
        this.toggleView = findViewById(R.id.bg_toggle);
        this.textAlphaBar = findViewById(R.id.text_alpha);
        this.bgAlphaBar = findViewById(R.id.bg_alpha);
        this.colorPointer.applyLayout(ITEM_DP, ITEM_DP, SPACING_DP, true);
        this.bgColorPointer.applyLayout(ITEM_DP, ITEM_DP, SPACING_DP, true);
        this.shaderPointer.setAdapter(new CategoryTextureAdapter(context));
        this.shaderPointer.updateLayout(ITEM_DP, ITEM_DP, SPACING_DP, true);
        this.tilePointer.setAdapter(new ThumbnailTextureAdapter(context));
        this.tilePointer.updateLayout(ITEM_DP, ITEM_DP, SPACING_DP, true);
    }

    /**
     * Points the panel at the text's current look, then lets the panel change it.
     */
    public void setTextView(TextPreviewView textView) {
        this.textView = textView;
        TextDrawer drawer = textView.getTextDrawer();
        this.textAlpha = drawer.getTextAlpha();
        this.bgAlpha = drawer.getBgAlpha();
        this.textAlphaBar.setProgress(255 - this.textAlpha);
        this.bgAlphaBar.setProgress(255 - this.bgAlpha);
        // Each gallery reports the item it is pointed at here once, when it is first laid out:
        // that applies the text's own colour or texture again. A texture gallery pointed at a
        // texture the text does not have skips that report (fillIsColor, bgIsColor), and the
        // background colour gallery always does.
        int shader = drawer.getShaderIndex();
        this.fillIsColor = shader < ColorPalette.colorCount;
        this.shaderPointer.setPointTo(this.fillIsColor ? 0 : shader - ColorPalette.colorCount);
        if (this.fillIsColor && shader >= 0) {
            this.colorPointer.setPointTo(shader);
        }
        this.colorPointer.setPointerVisibility(this.fillIsColor ? VISIBLE : INVISIBLE);
        this.shaderPointer.setPointerVisibility(this.fillIsColor ? INVISIBLE : VISIBLE);
        int tile = drawer.getTileIndex();
        // The switch puts a colour on without a tile index: the colour is found in the palette.
        Drawable plate = drawer.getBackground();
        for (int i = 0; tile < 0 && plate instanceof ColorDrawable && i < ColorPalette.colorCount; i++) {
            tile = (((ColorDrawable) plate).getColor() | 0xFF000000) == ColorPalette.getColor(i) ? i : tile;
        }
        this.colorEnabled = tile >= 0;
        this.bgIsColor = tile < ColorPalette.colorCount;
        this.selectedIndex = Math.max(tile, 0);
        this.tilePointer.setPointTo(this.bgIsColor ? 0 : tile - ColorPalette.colorCount);
        if (this.bgIsColor) {
            this.bgColorPointer.setPointTo(this.selectedIndex);
        }
        this.bgColorPointer.setPointerVisibility(this.bgIsColor ? VISIBLE : INVISIBLE);
        this.tilePointer.setPointerVisibility(this.bgIsColor ? INVISIBLE : VISIBLE);
        this.toggleView.setSelected(this.colorEnabled);

        this.colorPointer.setListener(new TextColorListener(this));
        this.shaderPointer.setOnChangedListener(new ShaderSelectListener(this));
        this.bgColorPointer.setListener(new BackgroundColorListener(this));
        this.tilePointer.setOnChangedListener(new TileBitmapSelectListener(this));
        this.textAlphaBar.setOnSeekBarChangeListener(new AlphaSeekBarListener(this));
        this.bgAlphaBar.setOnSeekBarChangeListener(new BgAlphaSeekBarListener(this));
        this.toggleView.setOnClickListener(new ColorToggleListener(this));
    }
}
