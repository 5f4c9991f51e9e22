/*
 * Tests the collage layout engine on its own. Templates, taken from TemplateManager or written
 * inline as JSON, become a LayoutPuzzle through PuzzleLoader and JsonPuzzleLayoutBuilder and are
 * shown in a 1000 by 1000 px CollageView inside a plain activity. Touches are dispatched to the
 * view directly and the main looper is idled before cell rectangles or the photo's display matrix
 * are read. Other tests check that cells and text areas are equal by name, and what
 * ShadowBackgroundView draws for a puzzle.
 */
package star.collagemaker.lib.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import star.collagemaker.background.TemplateManager;
import star.collagemaker.lib.collage.builder.JsonPuzzleLayoutBuilder;
import star.collagemaker.lib.collage.builder.LayoutPuzzle;
import star.collagemaker.lib.collage.builder.PuzzleLoader;
import star.collagemaker.lib.collage.layout.BaseCollageView;
import star.collagemaker.lib.collage.layout.CollageGroup;
import star.collagemaker.view.ShadowBackgroundView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageViewTest {
    private Activity activity;

    @Before
    public void setUp() {
        // a 1000 px square canvas, so template units are pixels
        CollageScale.setScreenSize(1000, 2000);
        // A bare Activity gives the views a window and a context without any editor code.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private LayoutPuzzle load(JSONObject template) {
        JsonPuzzleLayoutBuilder builder = new JsonPuzzleLayoutBuilder(activity);
        // The loader feeds the template to the builder, and the builder keeps the puzzle it built.
        new PuzzleLoader().load(template, builder);
        return builder.getLayoutPuzzle();
    }

    private CollageView show(LayoutPuzzle puzzle) {
        CollageView view = new CollageView(activity, null);
        // Fixed 1000 by 1000 layout params match the screen size set in setUp.
        activity.setContentView(view, new ViewGroup.LayoutParams(1000, 1000));
        view.setLayoutPuzzle(puzzle);
        // 600 ms of fake time let layout, and anything the puzzle posts, finish before the test
        // touches the view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return view;
    }

    private static void drag(CollageView view, float x, float y, float toX, float toY) {
        // A single MOVE jumps straight to the target 10 ms after the DOWN, and the UP follows 10
        // ms later at the same point.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, toX, toY, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static float width(BaseCollageView cell) {
        RectF rect = new RectF();
        // getLocationRect gives the cell's rectangle in the collage, and its width is what a
        // divider drag changes.
        cell.getLocationRect(rect);
        return rect.width();
    }

    @Test
    public void aDividerDraggedPastItsRangeStaysPut() {
        // two side by side cells, the divider at 500 and movable from 60 to 940
        LayoutPuzzle puzzle = load(TemplateManager.getInstance(activity).getTemplateGroup(2).get(0).getJson());
        CollageView view = show(puzzle);
        List<BaseCollageView> cells = puzzle.getImageLayouts();

        // The finger starts on the divider at 500 and asks for 990, beyond the 940 limit. The
        // width stays 500 rather than stopping at 940, so an out-of-range move is dropped, not
        // clamped.
        drag(view, 500, 500, 990, 500);
        assertEquals(500, width(cells.get(0)), 1);
    }

    @Test
    public void aLinkedHorizontalDividerMovesTheRectangleCellsAboveAndBelowIt() throws Exception {
        // a fills the top half and b the bottom half. Text area h is a 40 px strip from 480 to 520
        // across the seam, and the link puts a above h and b below it.
        LayoutPuzzle puzzle = load(new JSONObject("{pieces:[{name:a,rect:[0,0,1000,500],photo:false},"
                + "{name:b,rect:[0,500,1000,1000],photo:false}],texts:[[h,0,480,1000,520]],links:[[h,[a],[b]]]}"));
        CollageView view = show(puzzle);

        // The DOWN at y 500 falls inside h's strip, and moving it 100 px down puts the seam at
        // 600.
        drag(view, 500, 500, 500, 600);
        RectF above = new RectF();
        RectF below = new RectF();
        puzzle.getImageLayouts().get(0).getLocationRect(above);
        puzzle.getImageLayouts().get(1).getLocationRect(below);
        assertEquals(600, above.bottom, 1);
        assertEquals(600, below.top, 1);
    }

    @Test
    public void aTemplateWithoutHandlesBuildsItsCellAndATouchBeforeAnyTemplateIsIgnored() throws Exception {
        // Four named border lines and one cell bounded by them, with no text areas or links, so
        // there is nothing to drag.
        LayoutPuzzle puzzle = load(new JSONObject("{lines:[[t,0,0,1000,0],[b,0,1000,1000,1000],[l,0,0,0,1000],"
                + "[r,1000,0,1000,1000]],pieces:[{name:a,rect:[0,0,1000,1000],lines:'t,r,b,l'}]}"));
        assertEquals(1, puzzle.getImageLayouts().size());

        // A view with no puzzle set gets a full drag, and the test passes if that throws nothing.
        drag(new CollageView(activity, null), 10, 10, 20, 20);
    }

    @Test
    public void cellsAndTextAreasMatchByNameAndAnUnnamedOneOnlyItself() {
        BaseCollageView cell = new BaseCollageView(activity);
        cell.setName("a");
        BaseCollageView twin = new BaseCollageView(activity);
        // new String gives a separate object with the same characters, so equality must go by
        // content, not identity.
        twin.setName(new String("a"));
        assertEquals(cell, twin);
        // Without a name, two cells are never equal.
        assertNotEquals(new BaseCollageView(activity), new BaseCollageView(activity));

        CollageGroup area = new CollageGroup();
        area.setName("h");
        CollageGroup other = new CollageGroup();
        other.setName(new String("h"));
        // A HashSet lookup also needs hashCode to agree with equality by name.
        assertTrue(new HashSet<>(Arrays.asList(area)).contains(other));
        assertNotEquals(new CollageGroup(), new CollageGroup());
    }

    @Test
    public void aMirroredPhotoStaysMirroredWhenZoomed() {
        LayoutPuzzle puzzle = load(TemplateManager.getInstance(activity).getTemplateGroup(1).get(0).getJson());
        CollageView view = show(puzzle);
        BaseCollageView cell = puzzle.getImageLayouts().get(0);
        cell.setImageBitmap(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        shadowOf(Looper.getMainLooper()).idle();

        view.onSelected(cell);
        // The cell must be selected before flipSelectedLayout acts on it.
        view.flipSelectedLayout();
        cell.zoomTo(2.0F, 50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        float[] values = new float[9];
        cell.getDisplayMatrix().getValues(values);
        // The sign of the x scale carries the reflection and its size carries the zoom, so -2
        // means both survived.
        assertEquals(-2.0F, values[Matrix.MSCALE_X], 0.01F);
    }

    @Test
    public void eachCellCastsASoftShadowBelowIt() throws Exception {
        LayoutPuzzle puzzle = load(new JSONObject("{pieces:[{name:a,rect:[200,200,800,800],photo:false}]}"));
        ShadowBackgroundView shadows = new ShadowBackgroundView(activity);
        shadows.setPuzzle(puzzle);
        shadows.layout(0, 0, 1000, 1000);
        Bitmap drawn = Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888);
        // The view is laid out by hand and drawn into a bitmap, with no window involved.
        shadows.draw(new Canvas(drawn));

        int edge = Color.alpha(drawn.getPixel(500, 805));
        // 5 px below the cell's bottom edge at 800, the shadow is partly transparent and fainter
        // than under the cell's centre.
        assertTrue(edge > 0 && edge < Color.alpha(drawn.getPixel(500, 500)));
        assertEquals(0, Color.alpha(drawn.getPixel(500, 950)));
        // 150 px below the cell and 100 px to its left, nothing is drawn.
        assertEquals(0, Color.alpha(drawn.getPixel(100, 500)));
    }
}
