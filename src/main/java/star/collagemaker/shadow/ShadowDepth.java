package star.collagemaker.shadow;

/**
 * How high a cell seems to float: blur, drop (dp) and alpha of its two shadow layers, a wide
 * faint one ("top") and a tight darker one ("bottom").
 */
public enum ShadowDepth {
    Depth3(10.0F, 10.0F, 48, 3.0F, 6.0F, 60);

    final float topBlur;
    final float topOffset;
    final int topAlpha;
    final float bottomBlur;
    final float bottomOffset;
    final int bottomAlpha;

    ShadowDepth(float topBlur, float topOffset, int topAlpha, float bottomBlur, float bottomOffset, int bottomAlpha) {
        this.topBlur = topBlur;
        this.topOffset = topOffset;
        this.topAlpha = topAlpha;
        this.bottomBlur = bottomBlur;
        this.bottomOffset = bottomOffset;
        this.bottomAlpha = bottomAlpha;
    }
}
