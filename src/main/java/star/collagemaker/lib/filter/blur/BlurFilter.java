/*
 * Blurs a bitmap with a stack blur, a triangle-weighted average whose cost per pixel does not grow
 * with the radius. A horizontal pass over each row fills separate red, green and blue buffers. A
 * vertical pass over each column then reads those buffers and writes back into the pixel array,
 * keeping each pixel's original alpha. Both passes share one ring buffer and slide running sums
 * instead of re-adding the whole window. Returns null for a null bitmap or a radius below 1.
 */
package star.collagemaker.lib.filter.blur;

import android.graphics.Bitmap;

import java.lang.reflect.Array;

public class BlurFilter {

    /**
     * Stack blur: a horizontal pass into separate channel buffers, then a vertical pass back into the pixels.
     */
    public static Bitmap blur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
        int a;
        int i;
        Bitmap bitmap;
        if (sentBitmap == null) {
            bitmap = null;
        } else {
            Bitmap bitmap2;
            // When reuse is allowed, the caller's bitmap is overwritten and must be mutable, since
            // setPixels rejects immutable bitmaps; otherwise a mutable copy is blurred.
            if (canReuseInBitmap) {
                bitmap2 = sentBitmap;
            } else {
                bitmap2 = sentBitmap.copy(sentBitmap.getConfig(), true);
            }
            if (radius < 1) {
                bitmap = null;
            } else {
                int x;
                int bitmapWidth = bitmap2.getWidth();
                int bitmapHeight = bitmap2.getHeight();
                int[] pix = new int[(bitmapWidth * bitmapHeight)];
                bitmap2.getPixels(pix, 0, bitmapWidth, 0, 0, bitmapWidth, bitmapHeight);
                int wm = bitmapWidth - 1;
                int hm = bitmapHeight - 1;
                int wh = bitmapWidth * bitmapHeight;
                int div = (radius + radius) + 1;
                int[] r2 = new int[wh];
                int[] g2 = new int[wh];
                int[] b2 = new int[wh];
                // Holds clamped column indices in the horizontal pass and row offsets in the
                // vertical pass, so it is sized for the larger dimension.
                int[] vmin2 = new int[Math.max(bitmapWidth, bitmapHeight)];
                // The weights sum to (radius+1)^2: for radius 2, div is 5, (5+1)>>1 is 3 and 3*3
                // is 9, matching the weights 1+2+3+2+1.
                int divsum2 = (div + 1) >> 1;
                divsum2 *= divsum2;
                // Lookup table that turns a weighted sum into an average. A channel sum is at most
                // 255*divsum2, which is below the table size, and the table grows with the square
                // of the radius.
                int[] dv = new int[(divsum2 * 256)];
                for (i = 0; i < divsum2 * 256; i++) {
                    dv[i] = i / divsum2;
                }
                // An int[div][3] ring buffer of the red, green and blue values currently inside
                // the window.
                int[][] stack = (int[][]) Array.newInstance(Integer.TYPE, new int[]{div, 3});
                int r1 = radius + 1;
                int yi = 0;
                int yw = 0;
                int y = 0;
                while (y < bitmapHeight) {
                    int x2;
                    int rinsum = 0;
                    int ginsum = 0;
                    int binsum = 0;
                    int routsum = 0;
                    int goutsum = 0;
                    int boutsum = 0;
                    int rsum = 0;
                    int gsum = 0;
                    int bsum = 0;
                    // Seeds the window for a row, repeating the edge pixel for columns left of 0.
                    // The out-sums hold the centre and left half, and the in-sums hold the right
                    // half.
                    for (i = -radius; i <= radius; i++) {
                        a = pix[Math.min(wm, Math.max(i, 0)) + yi];
                        int[] sir = stack[i + radius];
                        sir[0] = (16711680 & a) >> 16;
                        sir[1] = (65280 & a) >> 8;
                        sir[2] = a & 255;
                        int rbs = r1 - Math.abs(i);
                        rsum += sir[0] * rbs;
                        gsum += sir[1] * rbs;
                        bsum += sir[2] * rbs;
                        if (i > 0) {
                            rinsum += sir[0];
                            ginsum += sir[1];
                            binsum += sir[2];
                        } else {
                            routsum += sir[0];
                            goutsum += sir[1];
                            boutsum += sir[2];
                        }
                    }
                    // a is the ring index of the window centre; (a - radius + div) % div is the
                    // oldest entry, which is slot 0 at the start.
                    a = radius;
                    for (x2 = 0; x2 < bitmapWidth; x2++) {
                        r2[yi] = dv[rsum];
                        g2[yi] = dv[gsum];
                        b2[yi] = dv[bsum];
                        // Subtracting the out-sum lowers every left-side weight by one, which is
                        // the first step of sliding the triangle right.
                        rsum -= routsum;
                        gsum -= goutsum;
                        bsum -= boutsum;
                        int[] sir2 = stack[((a - radius) + div) % div];
                        routsum -= sir2[0];
                        goutsum -= sir2[1];
                        boutsum -= sir2[2];
                        // The clamped incoming column depends only on x, so it is computed on the
                        // first row and reused for every later row.
                        if (y == 0) {
                            vmin2[x2] = Math.min(x2 + radius + 1, wm);
                        }
                        // Reads the original pixel at x+radius+1, clamped to the last column, into
                        // the slot just vacated by the oldest entry.
                        int p = pix[vmin2[x2] + yw];
                        sir2[0] = (16711680 & p) >> 16;
                        sir2[1] = (65280 & p) >> 8;
                        sir2[2] = p & 255;
                        rinsum += sir2[0];
                        ginsum += sir2[1];
                        binsum += sir2[2];
                        rsum += rinsum;
                        gsum += ginsum;
                        bsum += binsum;
                        // Advances the centre; the new centre's values move from the in-sums to
                        // the out-sums.
                        a = (a + 1) % div;
                        sir2 = stack[a % div];
                        routsum += sir2[0];
                        goutsum += sir2[1];
                        boutsum += sir2[2];
                        rinsum -= sir2[0];
                        ginsum -= sir2[1];
                        binsum -= sir2[2];
                        yi++;
                    }
                    yw += bitmapWidth;
                    y++;
                }
                // The vertical pass reads the blurred channel buffers rather than pix, so pix
                // still supplies each pixel's original alpha.
                for (x = 0; x < bitmapWidth; x++) {
                    int rinsum = 0;
                    int ginsum = 0;
                    int binsum = 0;
                    int routsum = 0;
                    int goutsum = 0;
                    int boutsum = 0;
                    int rsum = 0;
                    int gsum = 0;
                    int bsum = 0;
                    // Starts radius rows above the top; Math.max clamps those rows to row 0.
                    int yp2 = (-radius) * bitmapWidth;
                    for (i = -radius; i <= radius; i++) {
                        yi = Math.max(0, yp2) + x;
                        int[] sir3 = stack[i + radius];
                        sir3[0] = r2[yi];
                        sir3[1] = g2[yi];
                        sir3[2] = b2[yi];
                        int rbs2 = r1 - Math.abs(i);
                        rsum += r2[yi] * rbs2;
                        gsum += g2[yi] * rbs2;
                        bsum += b2[yi] * rbs2;
                        if (i > 0) {
                            rinsum += sir3[0];
                            ginsum += sir3[1];
                            binsum += sir3[2];
                        } else {
                            routsum += sir3[0];
                            goutsum += sir3[1];
                            boutsum += sir3[2];
                        }
                        // Stops stepping down once i reaches hm, which clamps reads to the last
                        // row: with height 2 and radius 3, the rows read are 0,0,0,0,1,1,1.
                        if (i < hm) {
                            yp2 += bitmapWidth;
                        }
                    }
                    yi = x;
                    a = radius;
                    for (int y2 = 0; y2 < bitmapHeight; y2++) {
                        // Keeps the original alpha byte and packs the averaged channels beneath
                        // it.
                        pix[yi] = (((-16777216 & pix[yi]) | (dv[rsum] << 16)) | (dv[gsum] << 8)) | dv[bsum];
                        rsum -= routsum;
                        gsum -= goutsum;
                        bsum -= boutsum;
                        int[] sir4 = stack[((a - radius) + div) % div];
                        routsum -= sir4[0];
                        goutsum -= sir4[1];
                        boutsum -= sir4[2];
                        // Here vmin2 holds the incoming row's offset, min(y2+radius+1, hm) times
                        // width, computed on the first column and reused.
                        if (x == 0) {
                            vmin2[y2] = Math.min(y2 + r1, hm) * bitmapWidth;
                        }
                        int p2 = x + vmin2[y2];
                        sir4[0] = r2[p2];
                        sir4[1] = g2[p2];
                        sir4[2] = b2[p2];
                        rinsum += sir4[0];
                        ginsum += sir4[1];
                        binsum += sir4[2];
                        rsum += rinsum;
                        gsum += ginsum;
                        bsum += binsum;
                        a = (a + 1) % div;
                        sir4 = stack[a];
                        routsum += sir4[0];
                        goutsum += sir4[1];
                        boutsum += sir4[2];
                        rinsum -= sir4[0];
                        ginsum -= sir4[1];
                        binsum -= sir4[2];
                        yi += bitmapWidth;
                    }
                }
                bitmap2.setPixels(pix, 0, bitmapWidth, 0, 0, bitmapWidth, bitmapHeight);
                bitmap = bitmap2;
            }
        }
        return bitmap;
    }

}
