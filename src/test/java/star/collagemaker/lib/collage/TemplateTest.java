/*
 * Loads every bundled template, grouped by photo count from 1 up to TemplateManager's count. Each
 * must build exactly one cell per photo and have corner points only when it holds more than one
 * photo. The template's name heads each failure message.
 */
package star.collagemaker.lib.collage;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import star.collagemaker.background.TemplateManager;
import star.collagemaker.bitmapsource.AssetJsonLoader;
import star.collagemaker.lib.collage.builder.JsonPuzzleLayoutBuilder;
import star.collagemaker.lib.collage.builder.LayoutPuzzle;
import star.collagemaker.lib.collage.builder.PuzzleLoader;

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
        // Group numbers are photo counts, so group n must yield n cells.
        for (int photos = 1; photos <= templates.getCount(); photos++) {
            for (AssetJsonLoader template : templates.getTemplateGroup(photos)) {
                JsonPuzzleLayoutBuilder builder = new JsonPuzzleLayoutBuilder(RuntimeEnvironment.getApplication());
                new PuzzleLoader().load(template.getJson(), builder);
                LayoutPuzzle puzzle = builder.getLayoutPuzzle();
                assertEquals(template.getName(), photos, puzzle.getImageLayouts().size());
                // A single-photo template must have no corner points, and any larger one must have
                // some.
                assertEquals(template.getName(), photos > 1, !puzzle.getCornerPoints().isEmpty());
            }
        }
    }
}
