package star.collagemaker.lib.sticker.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import star.collagemaker.lib.sticker.core.StickerModel;
import star.collagemaker.lib.sticker.listener.StickerSelectListener;

/** Touches on the sticker canvas, as the editor's collage view hears them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerCanvasViewTest {

    private final List<String> events = new ArrayList<>();
    private StickerCanvasView canvas;
    private StickerModel red;
    private StickerModel blue;

    @Before
    public void setUp() {
        canvas = new StickerCanvasView(RuntimeEnvironment.getApplication());
        canvas.init();
        canvas.setStickerCallBack(new Recorder());
        canvas.measure(200, 200);
        canvas.layout(0, 0, 200, 200);
        blue = add(Color.BLUE, 20, 20);
        // A red sticker from (75,75) to (125,125) with a blue strip on its right; it is selected.
        red = add(Color.RED, 75, 75);
        Canvas strip = new Canvas(red.getBitmap());
        strip.clipRect(38, 0, 50, 50);
        strip.drawColor(Color.BLUE);
    }

    private StickerModel add(int color, float x, float y) {
        StickerModel model = new StickerModel(200);
        Bitmap bitmap = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        model.setBitmap(bitmap);
        Matrix translate = new Matrix();
        translate.setTranslate(x, y);
        canvas.addSticker(model, new Matrix(), translate, new Matrix());
        return model;
    }

    private void touch(float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x1, y1, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    private int shown(int x, int y) {
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        canvas.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }

    @Test
    public void tapSelectsAStickerAndEmptySpaceClearsTheSelection() {
        touch(45, 45, 45, 45);
        assertTrue(events.contains("selected " + blue.hashCode()));
        assertSame(blue, canvas.getCurRemoveSticker());
        assertEquals(Color.RED, shown(20, 20)); // the delete handle at the top left corner
        touch(180, 20, 180, 20);
        assertEquals("none", events.get(events.size() - 2));
        assertEquals("changed", events.get(events.size() - 1));
    }

    @Test
    public void dragMovesTheSelectedSticker() {
        touch(100, 100, 140, 130);
        // A drag is no tap: the editor hears of a change, not of a new selection.
        assertEquals(Collections.singletonList("changed"), events);
        assertEquals(Color.RED, shown(150, 150));
        assertNotEquals(Color.RED, shown(90, 90));
    }

    @Test
    public void transformHandleScalesAndRotates() {
        // From the bottom right corner to twice as far from the centre, a quarter turn on.
        touch(125, 125, 50, 150);
        assertEquals(Color.RED, shown(100, 60)); // beyond the old top edge: it is larger
        assertEquals(Color.BLUE, shown(100, 140)); // the right side now points down
    }

    @Test
    public void editHandleFlipsTheStickerAndAsksForAnEdit() {
        touch(125, 75, 125, 75);
        assertEquals("edit", events.get(0));
        assertEquals(Color.BLUE, shown(80, 100));
    }

    @Test
    public void deleteHandleRemovesTheSelectedSticker() {
        touch(75, 75, 75, 75);
        assertEquals(1, canvas.getStickersCount());
        assertSame(blue, canvas.getStickers().get(0).getSticker());
        assertEquals(Color.TRANSPARENT, shown(100, 100));
    }

    @Test
    public void resultBitmapShowsTheStickersWithoutHandles() {
        assertEquals(Color.GREEN, shown(130, 130)); // the scale handle at the bottom right corner
        Bitmap result = canvas.getResultBitmap();
        assertEquals(200, result.getWidth());
        assertEquals(Color.RED, result.getPixel(100, 100));
        assertEquals(Color.BLUE, result.getPixel(30, 30));
        assertEquals(Color.TRANSPARENT, result.getPixel(130, 130)); // no handle in the result
    }

    private class Recorder implements StickerSelectListener {
        @Override public void onStickerChanged() { events.add("changed"); }
        @Override public void onStickerSelected(StickerModel s) { events.add("selected " + s.hashCode()); }
        // As the collage view does: the sticker goes when the delete handle is pressed.
        @Override public void onStickerRemoved() { canvas.removeCurSticker(); }
        @Override public void onStickerClicked(StickerModel s) { }
        @Override public void onNoStickerSelected() { events.add("none"); }
        @Override public void onStickerEdit() { events.add("edit"); }
    }
}
