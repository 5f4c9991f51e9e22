/*
 * Turns a ShadowDepth's blur and drop from dp into pixels using the screen density, and copies the
 * alphas unchanged; ShadowType reads these fields each time it draws.
 */
package star.collagemaker.shadow;

import android.content.Context;

/**
 * A depth's shadow layers in px; the fields may be rescaled before use.
 */
public class ShadowParams {
    public float topBlur;
    public float topOffset;
    public int topAlpha;
    public float bottomBlur;
    public float bottomOffset;
    public int bottomAlpha;

    public void init(Context context, ShadowDepth depth) {
        // With a density of 2, Depth3's topOffset of 10 dp becomes 20 px and its bottomBlur of 3
        // dp becomes 6 px.
        float density = context.getResources().getDisplayMetrics().density;
        topBlur = depth.topBlur * density;
        topOffset = depth.topOffset * density;
        topAlpha = depth.topAlpha;
        bottomBlur = depth.bottomBlur * density;
        bottomOffset = depth.bottomOffset * density;
        bottomAlpha = depth.bottomAlpha;
    }
}
