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
    ColorGalleryView colorGallery;
    TextureGalleryView shaderGallery;
    ColorGalleryView bgColorGallery;
    TextureGalleryView tileGallery;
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
        this.colorGallery = findViewById(R.id.text_color_gallery);
        this.shaderGallery = findViewById(R.id.text_texture_gallery);
        this.bgColorGallery = findViewById(R.id.bg_color_gallery);
        this.tileGallery = findViewById(R.id.bg_texture_gallery);
        this.toggleView = findViewById(R.id.bg_toggle);
        this.textAlphaBar = findViewById(R.id.text_alpha);
        this.bgAlphaBar = findViewById(R.id.bg_alpha);
        this.colorGallery.applyLayout(ITEM_DP, ITEM_DP, SPACING_DP, true);
        this.bgColorGallery.applyLayout(ITEM_DP, ITEM_DP, SPACING_DP, true);
        this.shaderGallery.setAdapter(new CategoryTextureAdapter(context));
        this.shaderGallery.updateLayout(ITEM_DP, ITEM_DP, SPACING_DP, true);
        this.tileGallery.setAdapter(new ThumbnailTextureAdapter(context));
        this.tileGallery.updateLayout(ITEM_DP, ITEM_DP, SPACING_DP, true);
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
        this.shaderGallery.setPointTo(this.fillIsColor ? 0 : shader - ColorPalette.colorCount);
        if (this.fillIsColor && shader >= 0) {
            this.colorGallery.setPointTo(shader);
        }
        this.colorGallery.setPointerVisibility(this.fillIsColor ? VISIBLE : INVISIBLE);
        this.shaderGallery.setPointerVisibility(this.fillIsColor ? INVISIBLE : VISIBLE);
        int tile = drawer.getTileIndex();
        // The switch puts a colour on without a tile index: the colour is found in the palette.
        Drawable plate = drawer.getBackground();
        for (int i = 0; tile < 0 && plate instanceof ColorDrawable && i < ColorPalette.colorCount; i++) {
            tile = (((ColorDrawable) plate).getColor() | 0xFF000000) == ColorPalette.getColor(i) ? i : tile;
        }
        this.colorEnabled = tile >= 0;
        this.bgIsColor = tile < ColorPalette.colorCount;
        this.selectedIndex = Math.max(tile, 0);
        this.tileGallery.setPointTo(this.bgIsColor ? 0 : tile - ColorPalette.colorCount);
        if (this.bgIsColor) {
            this.bgColorGallery.setPointTo(this.selectedIndex);
        }
        this.bgColorGallery.setPointerVisibility(this.bgIsColor ? VISIBLE : INVISIBLE);
        this.tileGallery.setPointerVisibility(this.bgIsColor ? INVISIBLE : VISIBLE);
        this.toggleView.setSelected(this.colorEnabled);

        this.colorGallery.setListener(new TextColorListener(this));
        this.shaderGallery.setOnChangedListener(new ShaderSelectListener(this));
        this.bgColorGallery.setListener(new BackgroundColorListener(this));
        this.tileGallery.setOnChangedListener(new TileBitmapSelectListener(this));
        this.textAlphaBar.setOnSeekBarChangeListener(new AlphaSeekBarListener(this));
        this.bgAlphaBar.setOnSeekBarChangeListener(new BgAlphaSeekBarListener(this));
        this.toggleView.setOnClickListener(new ColorToggleListener(this));
    }
}
