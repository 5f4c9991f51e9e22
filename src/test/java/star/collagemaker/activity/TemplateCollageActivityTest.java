/*
 * Drives the collage editor as a user would and checks what it draws, which views it shows and
 * what it starts. Touches go to the window's decor view, so every parent on the way can claim
 * them, and the helpers work out window pixels from a cell's place and size. After input the tests
 * idle the main looper before reading a screenshot: by a fixed amount of fake time for taps, long
 * presses and zoom animations, or through settle() after template and photo changes. The loading
 * test closes TestMediaStore's file-read latch so the editor is left waiting on its photos.
 */
package star.collagemaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import star.collagemaker.background.TemplateManager;
import star.collagemaker.lib.collage.layout.BaseCollageView;
import star.collagemaker.lib.holder.BitmapHolder;
import star.collagemaker.lovecollagemaker.R;
import star.collagemaker.share.ShareActivity;
import star.collagemaker.widget.SinglePicBar;

/** The editor's own jobs: templates, photos in cells, the single-photo bar, back and share. */
public class TemplateCollageActivityTest extends EditorTestBase {

    /**
     * Cells come in the order of the current puzzle's image layouts, so index 0 is the template's
     * first photo cell; an index past the photo count throws from List.get.
     */
    private BaseCollageView cell(int index) {
        return activity.collageView.getPuzzle().getImageLayouts().get(index);
    }

    /** Sends one touch to the window, as a finger would, at a point of the window. */
    private void touch(int action, float x, float y) {
        // Each event has down time and event time 0 and no modifier keys. It goes to the decor
        // view rather than the cell, so the collage and the list can intercept drags and long
        // presses as they would on a device.
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /** Sends one touch at a fraction of the cell's width and height. */
    private void touch(int action, BaseCollageView cell, float fx, float fy) {
        int[] at = new int[2];
        // getLocationInWindow fills at with the cell's top-left corner. For a cell at (0, 200)
        // that is 500 by 400, fractions 0.3 and 0.3 touch (150, 320). Fractions past 1 land
        // outside the cell, which the swap test uses to reach the next cell.
        cell.getLocationInWindow(at);
        touch(action, at[0] + fx * cell.getWidth(), at[1] + fy * cell.getHeight());
    }

    /** A finger put down at a point of the window, moved across by dx in steps and lifted. */
    private void drag(float x, float y, float dx) {
        // Eleven events: a DOWN at x, then ten MOVEs each dx/10 further on. A dx of -80 walks left
        // 8 px at a time, so the last MOVE is already at x + dx.
        for (int i = 0; i <= 10; i++) {
            touch(i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x + i * dx / 10, y);
        }
        // The UP repeats the last MOVE's point, so lifting the finger adds no further motion.
        touch(MotionEvent.ACTION_UP, x + dx, y);
    }

    private void tap(BaseCollageView cell) {
        touch(MotionEvent.ACTION_DOWN, cell, 0.3F, 0.3F);
        touch(MotionEvent.ACTION_UP, cell, 0.3F, 0.3F);
        // 500 ms of fake time lets anything the tap schedules with a delay run before the test
        // looks at the bar or the selection.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void theTemplateListShowsEveryTemplateOfThePhotoCountWithThePhotos() throws Exception {
        start(Color.RED, Color.BLUE);
        RecyclerView list = activity.findViewById(R.id.icon_list_view);
        // The list holds exactly the templates for two photos, counted from the same
        // TemplateManager the editor reads.
        assertEquals(TemplateManager.getInstance(activity).getTemplateGroup(2).size(), list.getAdapter().getItemCount());

        Bitmap shot = screenshot("templates");
        // the first template puts the two photos side by side
        View first = list.getChildAt(0);
        // Thumbnails draw the chosen photos, so the first thumbnail shows the first photo's colour
        // on its left and the second photo's colour on its right.
        assertEquals(Color.RED, colorAt(shot, first, 0.3F, 0.5F));
        assertEquals(Color.BLUE, colorAt(shot, first, 0.7F, 0.5F));
    }

    @Test
    public void thePhotosFillTheCells() throws Exception {
        start(Color.RED, Color.GREEN, Color.BLUE);
        Bitmap shot = screenshot("photos");
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE};
        for (int i = 0; i < 3; i++) {
            // Sampling near two opposite corners, at 0.1 and 0.9, checks that the photo covers the
            // whole cell and not only its middle.
            assertEquals(colors[i], colorAt(shot, cell(i), 0.1F, 0.1F));
            assertEquals(colors[i], colorAt(shot, cell(i), 0.9F, 0.9F));
        }
    }

    @Test
    public void aTappedTemplateIsApplied() throws Exception {
        start(Color.RED, Color.BLUE);
        RecyclerView list = activity.findViewById(R.id.icon_list_view);
        // a finger on the second thumbnail's upper cell: the cell leaves the tap to the list item
        View second = list.getChildAt(1);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // x is the second item's centre in list coordinates. y is a quarter of the item's
            // height from the list's top, which hits the item's upper cell only while the items
            // sit at the list's top edge.
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, second.getLeft() + second.getWidth() / 2F,
                    second.getHeight() / 4F, 0));
        }
        settle();

        // the second template stacks the photos
        Bitmap shot = screenshot("template-applied");
        View collage = activity.findViewById(R.id.collage_view);
        // With the photos stacked, the upper and lower quarters of the collage belong to the first
        // and second photo.
        assertEquals(Color.RED, colorAt(shot, collage, 0.5F, 0.25F));
        assertEquals(Color.BLUE, colorAt(shot, collage, 0.5F, 0.75F));
    }

    @Test
    public void tappingACellOpensTheSinglePhotoBarAndHideClosesIt() throws Exception {
        start(Color.RED, Color.BLUE);
        tap(cell(0));
        ViewGroup singleEdit = activity.findViewById(R.id.single_edit_layout);
        assertTrue(singleEdit.getChildAt(0) instanceof SinglePicBar);
        // The selected layout is shown over the chosen cell while the bar is open; when the bar
        // closes it is hidden, not removed.
        assertEquals(View.VISIBLE, activity.collageView.getSelectedLayout().getVisibility());
        screenshot("single-photo-bar");

        activity.findViewById(R.id.btn_hide).performClick();
        assertEquals(0, singleEdit.getChildCount());
        assertEquals(View.INVISIBLE, activity.collageView.getSelectedLayout().getVisibility());

        // a second tap on the selected cell closes the bar as well
        tap(cell(1));
        // The tap above selects cell 1 and opens its bar, so this tap lands on a cell that is
        // already selected.
        tap(cell(1));
        assertEquals(0, singleEdit.getChildCount());
    }

    @Test
    public void replacePicksAPhotoFromTheGalleryForTheCell() throws Exception {
        start(Color.RED, Color.BLUE);
        tap(cell(0));
        activity.findViewById(R.id.btn_replace).performClick();

        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(GalleryActivity.class.getName(), pick.intent.getComponent().getClassName());
        // getIntExtra falls back to 0, so a missing key fails the check instead of passing it.
        assertEquals(3, pick.intent.getIntExtra("start_activity_key", 0));
        // The picked photo comes back under select_single_result_key, and settle() gives it time
        // to load into cell 0.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra("select_single_result_key", photo(9, Color.GREEN)));
        settle();

        assertEquals(Color.GREEN, colorAt(screenshot("replaced"), cell(0), 0.5F, 0.5F));
    }

    @Test
    public void flipMirrorRotateZoomAndPanChangeTheSelectedPhoto() throws Exception {
        start(QUARTERS, Color.GREEN);
        BaseCollageView cell = cell(0);
        tap(cell);
        // Red starts in the top-left quarter of the cell; each button below moves it, and each
        // check follows it.
        assertEquals(Color.RED, colorAt(screenshot("quarters"), cell, 0.25F, 0.25F));

        activity.findViewById(R.id.btn_flip).performClick();
        // Flip turns the photo upside down, moving red from the top-left to the bottom-left
        // quarter.
        assertEquals(Color.RED, colorAt(screenshot("flipped"), cell, 0.25F, 0.75F));
        assertTrue(activity.findViewById(R.id.img_flip).isSelected());

        activity.findViewById(R.id.btn_mirror).performClick();
        // Mirror then swaps left and right, so bottom-left becomes bottom-right.
        assertEquals(Color.RED, colorAt(screenshot("mirrored"), cell, 0.75F, 0.75F));
        assertTrue(activity.findViewById(R.id.img_mirror).isSelected());

        // the photo turns a quarter clockwise under the flip and the mirror
        activity.findViewById(R.id.btn_rotate).performClick();
        // A clockwise quarter turn carries the bottom-right quarter to the bottom-left, so red is
        // back at (0.25, 0.75).
        assertEquals(Color.RED, colorAt(screenshot("rotated"), cell, 0.25F, 0.75F));

        activity.findViewById(R.id.btn_zoom_in).performClick();
        // Zoom animates, so 200 ms of fake time pass before the scale is read; one press gives
        // 1.15.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(1.15F, cell.getScale(), 0.01F);
        // a finger pans the zoomed photo left, past the middle of its red quarter
        int[] at = new int[2];
        cell.getLocationInWindow(at);
        // The drag starts at the cell's centre and moves 80 px left in ten steps.
        drag(at[0] + cell.getWidth() / 2F, at[1] + cell.getHeight() / 2F, -80);
        // After the pan, the point at (0.25, 0.75) shows blue instead of red.
        assertEquals(Color.BLUE, colorAt(screenshot("panned"), cell, 0.25F, 0.75F));
        activity.findViewById(R.id.btn_zoom_out).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // One zoom-out press undoes one zoom-in and returns the scale to 1.
        assertEquals(1.0F, cell.getScale(), 0.01F);
    }

    @Test
    public void draggingTheDividerResizesTheCells() throws Exception {
        start(Color.RED, Color.BLUE);
        BaseCollageView left = cell(0);
        View collage = activity.findViewById(R.id.collage_view);
        int width = left.getWidth();
        // the divider's handle as drawn: the white dot on the collage, in the gap between the photos
        Bitmap shot = screenshot("divider");
        int[] at = new int[2];
        collage.getLocationInWindow(at);
        float x = 0;
        float y = 0;
        int dots = 0;
        // Every white pixel inside the collage's window rectangle adds to the sums, and dividing
        // by their count gives the dot's centre.
        for (int i = at[0]; i < at[0] + collage.getWidth(); i++) {
            for (int j = at[1]; j < at[1] + collage.getHeight(); j++) {
                if (shot.getPixel(i, j) == Color.WHITE) {
                    x += i;
                    y += j;
                    dots++;
                }
            }
        }
        // With no white pixel, dots stays 0, 0/0 makes x and y NaN, and the range check below
        // fails.
        x /= dots;
        y /= dots;
        int[] right = new int[2];
        cell(1).getLocationInWindow(right);
        left.getLocationInWindow(at);
        // The centre must lie right of the left cell's right edge and left of the right cell's
        // left edge, that is, in the gap.
        assertTrue(at[0] + width < x && x < right[0]);
        drag(x, y, 100);
        settle();

        // The left cell widens by the 100 px dragged, within 5 px.
        assertEquals(width + 100, left.getWidth(), 5);
        // The widened red cell now reaches 0.6 of the collage's width.
        assertEquals(Color.RED, colorAt(screenshot("divider-dragged"), collage, 0.6F, 0.5F));
    }

    @Test
    public void aLongPressedPhotoDroppedOnAnotherSwapsWithIt() throws Exception {
        start(Color.RED, Color.BLUE);
        touch(MotionEvent.ACTION_DOWN, cell(0), 0.5F, 0.3F);
        // Holding still for 1000 ms of fake time lets the long press fire before the finger moves.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // The moves carry the held photo to the right, measured in cell 0's widths, onto cell 1
        // where it is dropped.
        touch(MotionEvent.ACTION_MOVE, cell(0), 1.5F, 0.3F);
        touch(MotionEvent.ACTION_MOVE, cell(0), 2.0F, 0.3F);
        touch(MotionEvent.ACTION_UP, cell(0), 2.0F, 0.3F);
        settle();

        Bitmap shot = screenshot("swapped");
        // Blue now fills cell 0 and red fills cell 1, so the two photos have traded places.
        assertEquals(Color.BLUE, colorAt(shot, cell(0), 0.5F, 0.5F));
        assertEquals(Color.RED, colorAt(shot, cell(1), 0.5F, 0.5F));
    }

    @Test
    public void theShadowButtonTurnsCellShadowsOnAndOff() throws Exception {
        start(Color.RED, Color.BLUE);
        View shadows = activity.findViewById(R.id.shadow_view);
        View collage = activity.findViewById(R.id.collage_view);
        // 0.995 of the height is the collage's bottom edge, where a shadow cast below the lowest
        // cells would show. Its colour without shadows is the baseline.
        int plain = colorAt(screenshot("no-shadow"), collage, 0.5F, 0.995F);

        activity.findViewById(R.id.btn_shadow).performClick();
        assertEquals(View.VISIBLE, shadows.getVisibility());
        // A changed colour at the same point shows that the shadow layer is drawn.
        assertNotEquals(plain, colorAt(screenshot("shadow"), collage, 0.5F, 0.995F));
        // the user's choice outlasts a change of template
        ((RecyclerView) activity.findViewById(R.id.icon_list_view)).getChildAt(1).performClick();
        settle();
        assertEquals(View.VISIBLE, shadows.getVisibility());

        activity.findViewById(R.id.btn_shadow).performClick();
        // The second press hides the layer with GONE, not INVISIBLE.
        assertEquals(View.GONE, shadows.getVisibility());
    }

    @Test
    public void backAsksBeforeLeaving() throws Exception {
        start(Color.RED, Color.BLUE);
        // an open single-photo bar is closed first
        tap(cell(0));
        // The first back press only closes the bar, and no dialog is shown yet.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.single_edit_layout)).getChildCount());
        assertNull(ShadowDialog.getLatestDialog());

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The second back press asks with a dialog; its negative button dismisses it and keeps the
        // editor open.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.confirm_negative).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.btn_back).performClick();
        // The on-screen back button asks the same question, and the positive answer finishes the
        // activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_positive).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareHandsTheCollageToTheShareScreen() throws Exception {
        start(Color.RED, Color.BLUE);
        activity.findViewById(R.id.btn_share).performClick();
        // The share click leaves the collage in BitmapHolder.bitmap and starts the share screen.
        // The collage's left and right quarters at mid height show the two photos.
        Bitmap collage = BitmapHolder.bitmap;
        assertEquals(Color.RED, collage.getPixel(collage.getWidth() / 4, collage.getHeight() / 2));
        assertEquals(Color.BLUE, collage.getPixel(collage.getWidth() * 3 / 4, collage.getHeight() / 2));

        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // The share screen, built from that intent, shows the very same bitmap object and sets the
        // holder back to null.
        ShareActivity shown = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
        assertEquals(collage, ((BitmapDrawable) ((ImageView) shown.findViewById(R.id.save_image)).getDrawable()).getBitmap());
        assertNull(BitmapHolder.bitmap);
    }

    @Test
    public void startedWithoutPhotosTheEditorOpensEmpty() {
        // Built without start(), so with no photos chosen, the editor must stay open.
        activity = Robolectric.buildActivity(TemplateCollageActivity.class).setup().get();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aLoadingOverlayCoversTheEditorWhileTheBackgroundLoads() throws Exception {
        // With the latch at 1, each openFile call waits up to 5 s, so the photos stay unloaded and
        // the overlay stays up.
        TestMediaStore.hold = new CountDownLatch(1);
        start(Color.RED, Color.BLUE);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The overlay is the content view's last child, so it is drawn over the editor.
        View loading = content.getChildAt(content.getChildCount() - 1);
        assertEquals(View.VISIBLE, loading.getVisibility());

        // Releasing the latch lets the held reads go on.
        TestMediaStore.hold.countDown();
        settle();
        assertEquals(View.GONE, loading.getVisibility());
        // the dots stop moving once they leave the window
        DotsProgressBar dots = (DotsProgressBar) ((ViewGroup) loading).getChildAt(0);
        content.removeView(loading);
        // Once the overlay is removed, the dots' handler holds no pending ticker, so nothing keeps
        // animating off screen.
        assertFalse(dots.handler.hasCallbacks(dots.ticker));
    }
}
