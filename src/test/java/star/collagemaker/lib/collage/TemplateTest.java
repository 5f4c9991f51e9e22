package star.collagemaker.lib.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import star.collagemaker.background.TemplateManager;
import star.collagemaker.bitmapsource.AssetJsonLoader;
import star.collagemaker.lib.collage.builder.JsonPuzzleLayoutBuilder;
import star.collagemaker.lib.collage.builder.LayoutPuzzle;
import star.collagemaker.lib.collage.builder.PuzzleLoader;
import star.collagemaker.lib.collage.builder.ThumbnailPuzzleBuilder;
import star.collagemaker.lib.collage.layout.BaseCollageView;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TemplateTest {

    @Before
    public void setUp() {
        CollageScale.setScreenSize(1000, 2000);
    }

    @Test
    public void everyNamedTemplateBuildsOneCellPerPhoto() {
        TemplateManager templates = TemplateManager.getInstance(RuntimeEnvironment.getApplication());
        for (int photos = 1; photos <= templates.getCount(); photos++) {
            for (AssetJsonLoader template : templates.getTemplateGroup(photos)) {
                JsonPuzzleLayoutBuilder builder = new JsonPuzzleLayoutBuilder(RuntimeEnvironment.getApplication());
                new PuzzleLoader().load(template.getJson(), builder);
                LayoutPuzzle puzzle = builder.getLayoutPuzzle();
                assertEquals(template.getName(), photos, puzzle.getImageLayouts().size());
                assertEquals(template.getName(), photos > 1, !puzzle.getCornerPoints().isEmpty());
            }
        }
    }

    @Test
    public void thumbnailDrawsEachPhotoInItsCell() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AssetJsonLoader template = TemplateManager.getInstance(activity).getTemplateGroup(2).get(0);
        ThumbnailPuzzleBuilder builder = new ThumbnailPuzzleBuilder(activity, 90);
        new PuzzleLoader().load(template.getJson(), builder);
        List<BaseCollageView> cells = builder.build().getImageLayouts();
        RelativeLayout icon = new RelativeLayout(activity);
        int[] colors = {Color.RED, Color.BLUE};
        for (int i = 0; i < cells.size(); i++) {
            Bitmap photo = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
            photo.eraseColor(colors[i]);
            cells.get(i).setImageBitmap(photo);
            icon.addView(cells.get(i));
        }
        activity.setContentView(icon, new RelativeLayout.LayoutParams(90, 90));
        shadowOf(Looper.getMainLooper()).idle();

        Bitmap shown = Bitmap.createBitmap(90, 90, Bitmap.Config.ARGB_8888);
        icon.draw(new Canvas(shown));
        // the first template of the two-photo group splits the icon into a left and a right half,
        // and each photo fills its half
        assertEquals(Color.RED, shown.getPixel(2, 2));
        assertEquals(Color.BLUE, shown.getPixel(87, 87));
        // the template list item, not the cell, takes the tap
        assertFalse(cells.get(0).onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 22, 45, 0)));
    }
}
