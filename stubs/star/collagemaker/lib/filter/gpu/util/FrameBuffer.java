/*
 * Stand-in for the offscreen OpenGL frame buffer that a renderer draws into and that is read back
 * as a bitmap (the GPU renderer is not rebuilt here): it hands back a copy of the renderer's image
 * at the buffer's size.
 */
package star.collagemaker.lib.filter.gpu.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import star.collagemaker.lib.filter.gpu.render.GpuRenderer;

public class FrameBuffer {
    private final int width;
    private final int height;
    private GpuRenderer renderer;

    public FrameBuffer(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setRenderer(GpuRenderer renderer) {
        this.renderer = renderer;
    }

    public Bitmap getBitmap() {
        Bitmap copy = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(copy).drawBitmap(renderer.getImage(), null, new Rect(0, 0, width, height), null);
        return copy;
    }

    public void destroy() {
        renderer = null;
    }
}
