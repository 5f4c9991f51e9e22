/*
 * Exercises the background panel under Robolectric with native graphics, so bitmaps hold real
 * pixels. Each test builds the panel around a collage puzzle, shows it in a bare activity and
 * drains the main looper before reading rows from its recycler view. One test checks that the
 * blurred list shows each distinct cell photo once and fires its loading callbacks. The other
 * checks that a list's selection mask appears only when the current background belongs to that
 * list's type.
 */
package star.collagemaker.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import star.collagemaker.Background;
import star.collagemaker.activity.TestMediaStore;
import star.collagemaker.application.MyApplication;
import star.collagemaker.bitmapsource.BaseBitmapSource;
import star.collagemaker.lib.collage.builder.LayoutPuzzle;
import star.collagemaker.lib.collage.layout.BaseCollageView;
import star.collagemaker.lovecollagemaker.R;
import star.collagemaker.resource.EffectType;
import star.collagemaker.view.CollageViewListener;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BgImageListViewTest {

    private Activity activity;
    private BgImageListView panel;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(Activity.class);
        // The static application context is pointed at this test's application before any panel is
        // built.
        MyApplication.context = activity.getApplicationContext();
    }

    /** Builds the panel as the editor does and shows it. */
    private void open(LayoutPuzzle puzzle) {
        panel = new BgImageListView(activity.getApplicationContext(), puzzle);
        activity.setContentView(panel);
        idle();
    }

    /**
     * Runs the main looper's queued tasks, so posted layout and adapter binding finish before any
     * row is read.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A view holder exists only for a row that has been laid out; without an idle first, the
     * lookup gives null and this line throws.
     */
    private View row(int position) {
        return panel.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private int mask(int position) {
        return row(position).findViewById(R.id.bg_icon_image_mask).getVisibility();
    }

    @Test
    public void theBlurredListShowsEachPhotoOnceAndReportsItsLoading() throws Exception {
        TestMediaStore photos = TestMediaStore.register();
        LayoutPuzzle puzzle = new LayoutPuzzle();
        Uri red = photos.addPhoto(activity.getCacheDir(), "1.bmp", Color.RED, 200, 1);
        Uri blue = photos.addPhoto(activity.getCacheDir(), "2.bmp", Color.BLUE, 200, 2);
        // A photo in two cells is listed once.
        for (Uri uri : new Uri[] {red, blue, red}) {
            BaseCollageView cell = new BaseCollageView(activity);
            cell.setOriImageUri(uri);
            puzzle.addPiece(cell);
        }
        open(puzzle);
        boolean[] loading = new boolean[2];
        panel.setLoadingListener(new CollageViewListener() {
            @Override
            public void onViewStart() {
                loading[0] = true;
            }

            @Override
            public void onViewEnd() {
                loading[1] = true;
            }
        });

        panel.blurButton.performClick();
        // Blocks until onViewEnd has run, then checks that onViewStart ran too and that three
        // cells holding two distinct photos gave two rows.
        Background.waitFor(() -> loading[1]);
        assertTrue(loading[0]);
        assertEquals(2, panel.recyclerView.getAdapter().getItemCount());
        Bitmap thumbnail = ((BitmapDrawable) ((ImageView) row(1).findViewById(R.id.bg_icon_image)).getDrawable()).getBitmap();
        // Ranges rather than exact channel values let the blurred, rescaled thumbnail pass while
        // still showing that row 1 holds the blue photo, not the red one.
        assertTrue(Color.blue(thumbnail.getPixel(50, 50)) > 200 && Color.red(thumbnail.getPixel(50, 50)) < 120);
    }

    @Test
    public void aListMarksTheCurrentBackgroundOnlyWhenItIsOfItsType() {
        open(new LayoutPuzzle());
        // Makes the colour item at index 4 the current background before the colour list is
        // opened, so only that row should show its mask.
        panel.setSelectRes((BaseBitmapSource) panel.resManager.getItemAt(4, EffectType.COLOR));
        panel.colorButton.performClick();
        idle();
        assertEquals(View.VISIBLE, mask(4));
        assertEquals(View.INVISIBLE, mask(0));

        panel.showTypeSelector();
        panel.tileButton.performClick();
        idle();
        // On the tile list row 0 stays unmarked, since the current background is a colour, not a
        // tile.
        assertEquals(View.INVISIBLE, mask(0));
    }
}
