package star.collagemaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import star.collagemaker.Background;
import star.collagemaker.lib.holder.BitmapHolder;
import star.collagemaker.lib.instatextview.core.sticker.text.TextSticker;
import star.collagemaker.lib.sticker.core.StickerItem;
import star.collagemaker.lib.sticker.view.StickerCanvasView;
import star.collagemaker.lovecollagemaker.R;
import star.collagemaker.sticker.activity.StickerMenuActivity;
import star.collagemaker.sticker.activity.StickerMenuActivityTest;
import star.collagemaker.sticker.cache.StickerHistory;
import star.collagemaker.sticker.category.StickerCategory;

/** The editor's panels: backgrounds and frames (issue 9), stickers (10) and text (11). */
public class EditorPanelsTest extends EditorTestBase {

    /** A tap at a point of the view, sent to the window as a finger would. */
    private void tap(View view, float x, float y) {
        drag(view, x, y, x, y);
    }

    /** A finger put down at one point of the view, moved to another and lifted there. */
    private void drag(View view, float x0, float y0, float x1, float y1) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View window = activity.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + x0, at[1] + y0, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE,
                at[0] + (x0 + x1) / 2, at[1] + (y0 + y1) / 2, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, at[0] + x1, at[1] + y1, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at[0] + x1, at[1] + y1, 0));
        // one task at a time while the clock moves on: a gallery's scroll reposts itself at once
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 1500; i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(2));
            if (!looper.isIdle()) {
                looper.runOneTask();
            }
        }
    }

    private void back() {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /** The middle of the picture that the background view shows. */
    private int background() {
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.bg_image)).getDrawable()).getBitmap();
        return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
    }

    /** The list of the background or frame panel. */
    private RecyclerView list() {
        return activity.findViewById(R.id.secondary_menu).findViewById(R.id.recycler_view);
    }

    /** Taps the icon of an item in the panel's list, once the list holds it. */
    private void tapItem(int position) throws InterruptedException {
        RecyclerView list = list();
        Background.waitFor(() -> list.getChildCount() > position);
        View icon = list.getChildAt(position).findViewById(R.id.bg_icon_image);
        tap(icon, icon.getWidth() / 2F, icon.getHeight() / 2F);
    }

    @Test
    public void aColourAnItemOfEachCategoryABlurredPhotoAndAGalleryImageBecomeTheBackground() throws Exception {
        start(Color.RED, Color.BLUE);
        activity.findViewById(R.id.btn_blur).performClick();
        View categories = activity.findViewById(R.id.bottom_bar_scroll);
        assertTrue(categories.isShown());
        int[] buttons = {R.id.btn_bg_color, R.id.btn_bg_blur, R.id.btn_bg_tile, R.id.btn_bg_watercolor,
                R.id.btn_bg_other, R.id.btn_bg_love, R.id.btn_bg_mouth, R.id.btn_bg_emoji, R.id.btn_bg_cottony,
                R.id.btn_bg_eat, R.id.btn_bg_flower, R.id.btn_bg_fluffy, R.id.btn_bg_heart, R.id.btn_bg_leave,
                R.id.btn_bg_nature, R.id.btn_bg_shiny, R.id.btn_bg_slippery, R.id.btn_bg_smooth,
                R.id.btn_bg_stone, R.id.btn_bg_wall};
        for (int button : buttons) {
            int before = background();
            activity.findViewById(button).performClick();
            assertEquals(View.GONE, categories.getVisibility());
            // the second item: the first blurred photo is the editor's first background
            tapItem(1);
            if (button == R.id.btn_bg_color) {
                assertEquals(0xFF373737, background());
                // the list's back bar covers the bottom bar: a tap on Shadow under it turns no shadow on
                View template = activity.findViewById(R.id.btn_template);
                View shadow = activity.findViewById(R.id.btn_shadow);
                Bitmap shot = screenshot("back-bar");
                assertEquals(0xFF303030, colorAt(shot, template, 0.5F, 0.5F));
                assertEquals(0xFF303030, colorAt(shot, shadow, 0.5F, 0.5F));
                tap(shadow, shadow.getWidth() / 2F, shadow.getHeight() / 2F);
                assertEquals(View.GONE, activity.findViewById(R.id.shadow_view).getVisibility());
            } else if (button == R.id.btn_bg_blur) {
                // the blue photo, blurred under a light white wash
                settle();
                assertEquals(0xFF3333FF, background());
            }
            assertNotEquals(before, background());
            // the list marks the chosen item
            assertEquals(View.VISIBLE, list().getChildAt(1).findViewById(R.id.bg_icon_image_mask).getVisibility());
            // a tap on the back bar's Done returns to the categories
            View finish = activity.findViewById(R.id.btn_finish);
            tap(finish, finish.getWidth() / 2F, finish.getHeight() / 2F);
            assertEquals(View.VISIBLE, categories.getVisibility());
        }

        activity.findViewById(R.id.btn_bg_gallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(6, pick.requestCode);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse(photo(9, Color.GREEN))));
        settle();
        assertEquals(Color.GREEN, colorAt(screenshot("gallery-background"), activity.collageView, 0.005F, 0.5F));
    }

    @Test
    public void aChosenFrameIsDrawnAndSavedAndNoneRemovesIt() throws Exception {
        start(Color.RED, Color.BLUE);
        activity.findViewById(R.id.btn_frame).performClick();
        // the frame's top left corner piece, as FrameList names it
        int frame = BitmapFactory.decodeStream(activity.getAssets().open("frame/img/2/0_tl.png")).getPixel(0, 0);
        tapItem(2);
        Bitmap shot = screenshot("frame");
        assertEquals(frame, colorAt(shot, activity.collageView, 0.01F, 0.01F));
        assertEquals(Color.RED, colorAt(shot, activity.collageView, 0.25F, 0.5F));
        assertEquals(View.VISIBLE, list().getChildAt(2).findViewById(R.id.bg_icon_image_mask).getVisibility());
        activity.findViewById(R.id.btn_share).performClick();
        Bitmap saved = BitmapHolder.bitmap;
        assertEquals(frame, saved.getPixel(2, 2));
        assertEquals(frame, saved.getPixel(saved.getWidth() / 2, saved.getHeight() - 3));

        tapItem(0);
        assertNotEquals(frame, colorAt(screenshot("no-frame"), activity.collageView, 0.01F, 0.01F));
    }

    private ViewGroup tabs() {
        return (ViewGroup) ((ViewGroup) activity.findViewById(R.id.sticker_bar)).getChildAt(0);
    }

    /** Taps the sticker at index on the shown page of the sticker bar, once its picture shows. */
    private void tapSticker(int index) throws InterruptedException {
        ViewPager pager = activity.findViewById(R.id.sticker_pager);
        RecyclerView grid = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + pager.getId() + ":" + pager.getCurrentItem())
                .getView().findViewById(R.id.sticker_content);
        Background.waitFor(() -> grid.getChildCount() > index
                && ((ImageView) grid.getChildAt(index).findViewById(R.id.sticker_item)).getDrawable() != null);
        // a click: the pager's page slides in only as it is drawn
        grid.getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The middle of the sticker at index on the sticker canvas. */
    private float[] middle(int index) {
        float[] corners = activity.collageView.getSurfaceView().getStickers().get(index).getCorners();
        return new float[] {(corners[0] + corners[4]) / 2, (corners[1] + corners[5]) / 2};
    }

    @Test
    public void aTappedStickerGoesToTheCentreIntoTheSavedCollageAndToTheRecentGroup() throws Exception {
        // a new process: no sticker used yet
        Field history = StickerHistory.class.getDeclaredField("instance");
        history.setAccessible(true);
        history.set(null, null);
        start(Color.RED, Color.BLUE);
        int side = activity.collageView.getWidth();
        activity.findViewById(R.id.btn_sticker).performClick();
        settle();
        // the groups' tabs show their icons
        assertEquals(14, tabs().getChildCount());
        assertNotNull(((TextView) tabs().getChildAt(1)).getCompoundDrawables()[0]);
        tabs().getChildAt(1).performClick();
        tapSticker(2);
        StickerCanvasView canvas = activity.collageView.getSurfaceView();
        assertEquals(1, canvas.getStickersCount());
        Bitmap picture = canvas.getStickers().get(0).getSticker().getBitmap();
        int colour = picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
        float[] middle = middle(0);
        // half the screen's width across and down: the middle of the square collage
        assertEquals(side / 2F, middle[0], 10);
        assertEquals(side / 2F, middle[1], 10);
        back();
        assertNull(activity.findViewById(R.id.sticker_bar));
        Bitmap shot = screenshot("sticker");
        // the collage keeps its square
        assertEquals(side, activity.collageView.getHeight());
        assertEquals(colour, colorAt(shot, canvas, middle[0] / canvas.getWidth(), middle[1] / canvas.getHeight()));

        activity.findViewById(R.id.btn_share).performClick();
        Bitmap saved = BitmapHolder.bitmap;
        assertEquals(colour, saved.getPixel((int) (middle[0] * saved.getWidth() / canvas.getWidth()),
                (int) (middle[1] * saved.getHeight() / canvas.getHeight())));
        // the selected sticker's scale handle shows on the screen, not in the saved collage
        float[] corners = canvas.getStickers().get(0).getCorners();
        assertEquals(Color.GREEN, shown(shot, corners[4], corners[5]));
        assertNotEquals(Color.GREEN, saved.getPixel((int) (corners[4] * saved.getWidth() / canvas.getWidth()),
                (int) (corners[5] * saved.getHeight() / canvas.getHeight())));

        activity.findViewById(R.id.btn_sticker).performClick();
        settle();
        assertEquals(15, tabs().getChildCount());
        // the bar opened again holds one page under each tag, not one more beside the old one
        List<String> pages = activity.getSupportFragmentManager().getFragments().stream()
                .map(Fragment::getTag).collect(Collectors.toList());
        assertEquals(new HashSet<>(pages).size(), pages.size());
        tabs().getChildAt(0).performClick();
        tapSticker(0);
        screenshot("sticker-recent");
        assertEquals(2, canvas.getStickersCount());
        assertTrue(picture.sameAs(canvas.getStickers().get(1).getSticker().getBitmap()));
        // a group on the popular page adds its three members
        tabs().getChildAt(1).performClick();
        tapSticker(0);
        assertEquals(5, canvas.getStickersCount());
    }

    /** Starts the sticker bar's picker as the bar's More starts it. */
    private StickerMenuActivity openPicker() {
        activity.findViewById(R.id.btn_more_sticker).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        StickerMenuActivity picker = Robolectric.buildActivity(StickerMenuActivity.class, intent).setup().get();
        StickerMenuActivityTest.idle(picker, 2000);
        return picker;
    }

    @Test
    public void theBarsMoreOpensThePickerWhosePicksAndCutOutGoOnTheCollageAndBackLeavesIt() throws Exception {
        // a cut-out saved earlier on the picker's DIY page: green on the left, clear on the right
        File cutout = new File(Environment.getExternalStorageDirectory(), "lovecollagemaker/diy_1.png");
        cutout.getParentFile().mkdirs();
        Bitmap half = Bitmap.createBitmap(90, 90, Bitmap.Config.ARGB_8888);
        Paint green = new Paint();
        green.setColor(Color.GREEN);
        new Canvas(half).drawRect(0, 0, 45, 90, green);
        try (FileOutputStream out = new FileOutputStream(cutout)) {
            half.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        start(Color.RED, Color.BLUE);
        activity.findViewById(R.id.btn_sticker).performClick();
        settle();
        tabs().getChildAt(tabs().getChildCount() - 1).performClick();
        ViewPager pager = activity.findViewById(R.id.sticker_pager);

        // the picker opens on the bar's group: its first sticker, then the cut-out on the DIY page
        StickerMenuActivity picker = openPicker();
        GridView grid = picker.findViewById(R.id.sticker_grid);
        grid.performItemClick(null, 0, 0);
        StickerMenuActivityTest.pick(picker, StickerCategory.DIY);
        grid.performItemClick(null, 0, 0);
        picker.findViewById(R.id.btn_selected).performClick();
        shadowOf(activity).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        StickerCanvasView canvas = activity.collageView.getSurfaceView();
        assertEquals(2, canvas.getStickersCount());
        // the cut-out at its full 90 px, in the sticker's 5 px border
        assertEquals(100, canvas.getStickers().get(1).getSticker().getBitmap().getWidth());
        // the bar turns from its last page to the page handed back, the DIY row's place in the menu
        int page = shadowOf(picker).getResultIntent().getIntExtra("stickerIndex", -1);
        assertEquals(page, pager.getCurrentItem());
        Bitmap picture = canvas.getStickers().get(0).getSticker().getBitmap();
        int colour = picture.getPixel(picture.getWidth() * 3 / 4, picture.getHeight() / 2);
        float[] middle = middle(1);
        float[] corners = canvas.getStickers().get(1).getCorners();
        float quarter = (corners[2] - corners[0]) / 4;
        Bitmap shot = screenshot("picker");
        assertEquals(Color.GREEN, shown(shot, middle[0] - quarter, middle[1]));
        assertEquals(colour, shown(shot, middle[0] + quarter, middle[1]));
        activity.findViewById(R.id.btn_share).performClick();
        Bitmap saved = BitmapHolder.bitmap;
        float scale = saved.getWidth() / (float) canvas.getWidth();
        assertEquals(Color.GREEN, saved.getPixel((int) ((middle[0] - quarter) * scale), (int) (middle[1] * scale)));
        assertEquals(colour, saved.getPixel((int) ((middle[0] + quarter) * scale), (int) (middle[1] * scale)));

        // back from the picker: the collage and the bar stay as they were
        picker = openPicker();
        picker.findViewById(R.id.btn_back_menu).performClick();
        shadowOf(activity).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(2, canvas.getStickersCount());
        assertEquals(page, pager.getCurrentItem());
    }

    /** The colour that the shot shows at a point of the sticker canvas. */
    private int shown(Bitmap shot, float x, float y) {
        StickerCanvasView canvas = activity.collageView.getSurfaceView();
        return colorAt(shot, canvas, x / canvas.getWidth(), y / canvas.getHeight());
    }

    @Test
    public void aStickerIsSelectedDraggedScaledTurnedFlippedAndDeletedWithItsHandles() throws Exception {
        start(Color.RED, Color.BLUE);
        activity.findViewById(R.id.btn_sticker).performClick();
        settle();
        tabs().getChildAt(tabs().getChildCount() - 1).performClick();
        tapSticker(0);
        back();
        StickerCanvasView canvas = activity.collageView.getSurfaceView();
        StickerItem sticker = canvas.getStickers().get(0);
        Bitmap picture = sticker.getSticker().getBitmap();
        int colour = picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
        float[] middle = middle(0);
        float half = sticker.getCorners()[4] - middle[0];

        // a tap on the photo beside it clears the selection and reaches the photo: its bar opens
        tap(canvas, middle[0] / 3, middle[1]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ViewGroup singleEdit = activity.findViewById(R.id.single_edit_layout);
        assertEquals(1, singleEdit.getChildCount());
        back();
        assertNotEquals(Color.GREEN, shown(screenshot("sticker-unselected"), middle[0] + half, middle[1] + half));

        // a tap on the sticker selects it: its handles show, and the photo bar stays shut
        tap(canvas, middle[0], middle[1]);
        assertEquals(Color.GREEN, shown(screenshot("sticker-selected"), middle[0] + half, middle[1] + half));
        assertEquals(0, singleEdit.getChildCount());

        // dragged to the left onto the red photo
        drag(canvas, middle[0], middle[1], middle[0] - 100, middle[1]);
        Bitmap shot = screenshot("sticker-dragged");
        assertEquals(colour, shown(shot, middle[0] - 100, middle[1]));
        assertEquals(Color.BLUE, shown(shot, middle[0] + half * 0.8F, middle[1]));
        middle = middle(0);

        // the scale handle, drawn twice as far from the middle and a quarter turn on
        drag(canvas, middle[0] + half, middle[1] + half, middle[0] - 2 * half, middle[1] + 2 * half);
        float[] corners = sticker.getCorners();
        assertEquals(4 * half, Math.hypot(corners[2] - corners[0], corners[3] - corners[1]), 2);
        // the picture's top left corner now stands at the top right
        assertEquals(middle[0] + 2 * half, corners[0], 2);
        assertEquals(middle[1] - 2 * half, corners[1], 2);
        assertEquals(colour, shown(screenshot("sticker-scaled"), middle[0], middle[1] - 1.2F * half));

        // the flip handle mirrors it (its corners change places) and opens no text editor
        tap(canvas, corners[2], corners[3]);
        float[] flipped = sticker.getCorners();
        assertEquals(corners[2], flipped[0], 1);
        assertEquals(corners[3], flipped[1], 1);
        assertEquals(corners[0], flipped[2], 1);
        assertNull(activity.findViewById(R.id.edit_text));

        // the delete handle removes it from the collage
        tap(canvas, flipped[0], flipped[1]);
        assertEquals(0, canvas.getStickersCount());
        assertTrue(picture.isRecycled());
        assertEquals(Color.RED, shown(screenshot("sticker-deleted"), middle[0], middle[1]));
    }

    @Test
    public void theTextButtonOpensTheEditorDonePutsTheTextOnTheCollageAndItsEditHandleReopensIt() throws Exception {
        start(Color.RED, Color.BLUE);
        activity.findViewById(R.id.btn_font).performClick();
        settle();
        EditText edit = activity.findViewById(R.id.edit_text);
        assertEquals("Love Collage Grid", edit.getText().toString());
        edit.setText("Hello");
        // the fourth colour behind it, switched off and on again; right aligned, shadow at stop 5
        Gallery colours = activity.findViewById(R.id.bg_color_gallery).findViewById(R.id.gallery);
        View colour = colours.getChildAt(3 - colours.getFirstVisiblePosition());
        tap(colour, colour.getWidth() / 2F, colour.getHeight() / 2F);
        activity.findViewById(R.id.bg_toggle).performClick();
        activity.findViewById(R.id.bg_toggle).performClick();
        activity.findViewById(R.id.tab_style).performClick();
        activity.findViewById(R.id.align_right).performClick();
        settle();
        View shadow = activity.findViewById(R.id.shadow_bar);
        float stop5 = shadow.getHeight() / 4F + 5 * (shadow.getWidth() - shadow.getHeight() / 2F) / 9;
        tap(shadow, stop5, shadow.getHeight() / 2F);
        activity.findViewById(R.id.btn_done).performClick();
        settle();
        assertNull(activity.findViewById(R.id.edit_text));

        // white letters inside the text's frame
        Bitmap shot = screenshot("text");
        StickerCanvasView canvas = activity.collageView.getSurfaceView();
        float[] corners = canvas.getStickers().get(0).getCorners();
        int[] at = new int[2];
        canvas.getLocationInWindow(at);
        int letters = 0;
        for (int x = (int) corners[0] + 5; x < corners[2] - 5; x++) {
            for (int y = (int) corners[1] + 5; y < corners[5] - 5; y++) {
                letters += shot.getPixel(at[0] + x, at[1] + y) == Color.WHITE ? 1 : 0;
            }
        }
        assertTrue(letters > 50);

        // select the text, then its edit handle
        Bitmap text = canvas.getResultBitmap();
        float[] middle = middle(0);
        tap(canvas, middle[0], middle[1]);
        tap(canvas, corners[2], corners[3]);
        assertEquals("Hello", ((EditText) activity.findViewById(R.id.edit_text)).getText().toString());
        back();
        assertNull(activity.findViewById(R.id.edit_text));
        assertEquals(View.VISIBLE, canvas.getVisibility());
        // the text is as it was, not mirrored by the handle
        assertTrue(text.sameAs(canvas.getResultBitmap()));

        // reopened, new words replace the text, which grows to hold them
        TextSticker sticker = (TextSticker) canvas.getStickers().get(0).getSticker();
        int width = sticker.getWidth();
        tap(canvas, middle[0], middle[1]);
        tap(canvas, corners[2], corners[3]);
        // the panels show its background, alignment and shadow; the opacity bar fades the colour
        assertTrue(activity.findViewById(R.id.bg_toggle).isSelected());
        colours = activity.findViewById(R.id.bg_color_gallery).findViewById(R.id.gallery);
        assertEquals(3, colours.getSelectedItemPosition());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bg_color_gallery).findViewById(R.id.pointer).getVisibility());
        SeekBar fade = activity.findViewById(R.id.bg_alpha);
        tap(fade, fade.getWidth() / 2F, fade.getHeight() / 2F);
        activity.findViewById(R.id.tab_style).performClick();
        assertTrue(activity.findViewById(R.id.align_right).isSelected());
        assertFalse(activity.findViewById(R.id.align_center).isSelected());
        shadow = activity.findViewById(R.id.shadow_bar);
        assertEquals(Color.WHITE, colorAt(screenshot("text-reopened"), shadow, stop5 / shadow.getWidth(), 0.5F));
        // then left aligned, shadow at stop 2
        activity.findViewById(R.id.align_left).performClick();
        float stop2 = shadow.getHeight() / 4F + 2 * (shadow.getWidth() - shadow.getHeight() / 2F) / 9;
        tap(shadow, stop2, shadow.getHeight() / 2F);
        ((EditText) activity.findViewById(R.id.edit_text)).setText("Hello there");
        activity.findViewById(R.id.btn_done).performClick();
        settle();
        assertEquals(1, canvas.getStickersCount());
        sticker = (TextSticker) canvas.getStickers().get(0).getSticker();
        assertEquals("Hello there", sticker.getInstaText().getText());
        assertTrue(sticker.getWidth() > width);
        assertEquals(View.VISIBLE, canvas.getVisibility());
        int alpha = 255 - fade.getProgress();
        int faded = 0;
        for (int x = 0; x < sticker.getWidth(); x++) {
            for (int y = 0; y < sticker.getHeight(); y++) {
                int pixel = sticker.getBitmap().getPixel(x, y);
                faded += Math.abs(Color.alpha(pixel) - alpha) < 3 && Math.abs(Color.green(pixel) - 0x69) < 3 ? 1 : 0;
            }
        }
        assertTrue(alpha < 200 && faded > 500);

        // reopened again, it shows the left alignment and the shadow at stop 2
        corners = canvas.getStickers().get(0).getCorners();
        middle = middle(0);
        tap(canvas, middle[0], middle[1]);
        tap(canvas, corners[2], corners[3]);
        activity.findViewById(R.id.tab_style).performClick();
        assertTrue(activity.findViewById(R.id.align_left).isSelected());
        shadow = activity.findViewById(R.id.shadow_bar);
        assertEquals(Color.WHITE, colorAt(screenshot("text-reopened-again"), shadow, stop2 / shadow.getWidth(), 0.5F));
    }
}
