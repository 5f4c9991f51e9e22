package star.collagemaker.lib.instatextview.resource.manager;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The typefaces offered for texts, in a fixed order: the font in the assets in four styles, then
 * the platform's font families in four styles each.
 */
public class FontList {
    private static String[] FAMILIES = {null, "sans-serif", "serif", "monospace", "sans-serif-condensed",
            "sans-serif-light", "sans-serif-medium"};
    private static int[] STYLES = {Typeface.NORMAL, Typeface.BOLD, Typeface.ITALIC, Typeface.BOLD_ITALIC};

    public int getCount() {
        return FAMILIES.length * STYLES.length;
    }

    public Font getItem(int index) {
        return new Font(FAMILIES[index / STYLES.length], STYLES[index % STYLES.length]);
    }

    /**
     * One family (null for the asset font) in one style.
     */
    public static class Font {
        private final String family;
        private final int style;

        Font(String family, int style) {
            this.family = family;
            this.style = style;
        }

        public Typeface getTypeface(Context context) {
            Typeface base = this.family == null ? Typeface.createFromAsset(context.getAssets(), "fonts/Gotham.otf")
                    : Typeface.create(this.family, Typeface.NORMAL);
            return Typeface.create(base, this.style);
        }
    }
}
