package star.collagemaker.lib.sysbackground.color;

import android.graphics.Color;

/**
 * The colours offered for texts and their backgrounds: three rows of hues from dark to light, then
 * the greys from black to white.
 */
public class ColorPalette {
    private static int[] COLORS = {
            0xFFB71C1C, 0xFFE65100, 0xFFF57F17, 0xFF33691E, 0xFF1B5E20, 0xFF006064, 0xFF0D47A1, 0xFF1A237E, 0xFF4A148C, 0xFF880E4F,
            0xFFF44336, 0xFFFF9800, 0xFFFFEB3B, 0xFF8BC34A, 0xFF4CAF50, 0xFF00BCD4, 0xFF2196F3, 0xFF3F51B5, 0xFF9C27B0, 0xFFE91E63,
            0xFFEF9A9A, 0xFFFFCC80, 0xFFFFF59D, 0xFFC5E1A5, 0xFFA5D6A7, 0xFF80DEEA, 0xFF90CAF9, 0xFF9FA8DA, 0xFFCE93D8, 0xFFF48FB1,
            Color.BLACK, 0xFF424242, 0xFF9E9E9E, Color.WHITE,
    };

    public static int colorCount = COLORS.length;

    public static int getColor(int index) {
        return COLORS[index];
    }
}
