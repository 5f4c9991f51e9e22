/*
 * Drives the text editor the way the collage editor does: setUp puts a StickerCanvasView into a
 * FrameLayout root, addText opens an InstaTextView beside it on a default text, and each test
 * changes one style control, taps done and then inspects pixels of the canvas's result bitmap or
 * of the text sticker's own bitmap. Touches are sent as real down and up events and followed by
 * settle, which runs the main looper one task at a time while advancing the clock, so scrolls and
 * glides end before anything is asserted. The edit-handle callback registered in setUp opens a
 * second editor on an existing sticker when the reopening test taps it.
 */
package star.collagemaker.lib.instatextview.textview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Gallery;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import star.collagemaker.lib.instatextview.core.sticker.text.TextSticker;
import star.collagemaker.lib.sticker.core.StickerModel;
import star.collagemaker.lib.sticker.listener.StickerSelectListener;
import star.collagemaker.lib.sticker.view.StickerCanvasView;
import star.collagemaker.lovecollagemaker.R;

/**
 * The text editor over a collage's sticker canvas, opened as the collage editor opens it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InstaTextViewTest {
    private Activity activity;
    private FrameLayout root;
    private StickerCanvasView canvas;
    /**
     * The editor currently open; null until the first open call and replaced by each later one, so
     * the helpers act on the newest editor.
     */
    private InstaTextView textView;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        root = new FrameLayout(activity);
        activity.setContentView(root);
        canvas = new StickerCanvasView(activity);
        canvas.init();
        // Registered before any text exists so that tapping a sticker's edit handle later reaches
        // EditOnHandle, which opens the editor for the reopening test.
        canvas.setStickerCallBack(new EditOnHandle());
        root.addView(canvas);
    }

    /**
     * Runs posted work one task at a time while the clock moves on, so gallery scrolls and the
     * shadow bar's glide finish.
     */
    private void settle() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // At least 1000 steps of 2 ms, that is 2 s of clock, run every time; past that the loop
        // goes on only while an editor with an edit view is open and its shadow bar is still
        // gliding. Since && binds tighter than ||, the null checks guard isGliding, which would
        // otherwise look up the bar before any editor exists.
        for (int i = 0; i < 1000 || textView != null && textView.editView != null && isGliding(); i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(2));
            // runOneTask runs a single task, so work posted with a delay runs only once the
            // advancing clock reaches it; steps with nothing due are skipped.
            if (!looper.isIdle()) {
                looper.runOneTask();
            }
        }
    }

    private boolean isGliding() {
        // The bar is cast to the project's ShadowSeekBar and its animating flag is read directly.
        return ((ShadowSeekBar) textView.findViewById(R.id.shadow_bar)).animating;
    }

    private void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Both events share one down time and one point, with the up 50 ms later in event time, so
        // views see a short tap rather than a drag; the clock itself moves only in settle.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    private void tapItem(int galleryId, int position) {
        Gallery gallery = textView.findViewById(galleryId).findViewById(R.id.gallery);
        // A Gallery has children only for items on screen, so the adapter position becomes a child
        // index by subtracting the first visible position; a position off screen yields no child
        // here.
        View item = gallery.getChildAt(position - gallery.getFirstVisiblePosition());
        // Coordinates are relative to the gallery, at the centre of the item's bounds.
        tap(gallery, item.getLeft() + item.getWidth() / 2f, item.getTop() + item.getHeight() / 2f);
    }

    private void open(InstaTextView view) {
        textView = view;
        // Ending an edit removes the editor from root, the way the host closes it; starting one
        // needs nothing.
        textView.setFinishEditTextCall(new EditTextListener() {
            @Override
            public void onEditStart() {
            }

            @Override
            public void onEditEnd() {
                root.removeView(textView);
            }
        });
        root.addView(textView);
    }

    /**
     * As the bottom bar's text button does (AddTextViewRunnable).
     */
    private void addText() {
        // The editor gets its default text first; only then is its show view tied to the canvas,
        // and the canvas is hidden while the editor is up.
        open(new InstaTextView(activity.getApplicationContext()));
        textView.addDefaultText();
        textView.getShowTextView().setStickerCanvasView(canvas);
        canvas.setVisibility(View.INVISIBLE);
        settle();
    }

    /**
     * Sets the text directly on the edit field, with no key events and no settle.
     */
    private void type(String text) {
        ((EditText) textView.findViewById(R.id.edit_text)).setText(text);
    }

    private void done() {
        // Tests read the canvas only after this, expecting the edited text to be there as its
        // first sticker.
        textView.findViewById(R.id.btn_done).performClick();
        settle();
    }

    private TextSticker sticker() {
        // Each test adds one text, so the first sticker on the canvas is the one under test.
        return (TextSticker) canvas.getStickers().get(0).getSticker();
    }

    /**
     * How many pixels of the collage's sticker layer have this colour, give or take rounding.
     */
    private int countShown(int color) {
        Bitmap shown = canvas.getResultBitmap();
        int[] pixels = new int[shown.getWidth() * shown.getHeight()];
        // Copies the bitmap row by row into one array, with the stride equal to the width so rows
        // sit end to end.
        shown.getPixels(pixels, 0, shown.getWidth(), 0, 0, shown.getWidth(), shown.getHeight());
        int count = 0;
        for (int pixel : pixels) {
            // The match measure is the sum of absolute differences over the four channels, and a
            // pixel counts when that sum is at most 6. Against white, ARGB(255, 250, 255, 254)
            // differs by 5 + 1 = 6 and counts, while ARGB(255, 248, 255, 255) differs by 7 and
            // does not.
            int diff = Math.abs(Color.alpha(pixel) - Color.alpha(color)) + Math.abs(Color.red(pixel) - Color.red(color))
                    + Math.abs(Color.green(pixel) - Color.green(color)) + Math.abs(Color.blue(pixel) - Color.blue(color));
            count += diff <= 6 ? 1 : 0;
        }
        return count;
    }

    @Test
    public void colourGalleryColoursTheText() {
        addText();
        // The assertions expect colour item 30 to give black letters with no pure white pixel left
        // anywhere in the sticker layer.
        tapItem(R.id.text_color_gallery, 30);
        done();

        assertTrue(countShown(Color.BLACK) > 50);
        assertEquals(0, countShown(Color.WHITE));
    }

    @Test
    public void opacityBarFadesTheText() {
        addText();
        View bar = textView.findViewById(R.id.text_alpha);
        // A tap at the middle of the bar sets its progress to about half its range.
        tap(bar, bar.getWidth() / 2f, bar.getHeight() / 2f);
        done();

        // The bar counts opposite to opacity: alpha is 255 minus progress, so a half-way progress
        // of 128 gives alpha 127, below the 200 the next line needs.
        int alpha = 255 - ((android.widget.SeekBar) bar).getProgress();
        assertTrue(alpha < 200);
        // The faded text is expected to show as white at exactly that alpha.
        assertTrue(countShown(Color.argb(alpha, 255, 255, 255)) > 50);
    }

    @Test
    public void textureGalleryFillsTheText() {
        addText();
        tapItem(R.id.text_texture_gallery, 3);
        done();

        // Texture 4 is a light blue circle on blue.
        assertTrue(countShown(0xFF1565C0) + countShown(0xFFBBDEFB) > 50);
        assertEquals(0, countShown(Color.WHITE));
    }

    @Test
    public void backgroundColourAndOpacityGoBehindTheText() {
        addText();
        tapItem(R.id.bg_color_gallery, 3);
        // Both the background colour and the background's own opacity bar are set before done, and
        // the shown colour must carry that alpha.
        View bar = textView.findViewById(R.id.bg_alpha);
        tap(bar, bar.getWidth() / 2f, bar.getHeight() / 2f);
        done();

        int alpha = 255 - ((android.widget.SeekBar) bar).getProgress();
        assertTrue(alpha < 200);
        // The bound is ten times the one used for letters, since a background behind the text
        // covers more pixels than the letters do.
        assertTrue(countShown(Color.argb(alpha, 0x33, 0x69, 0x1E)) > 500);
    }

    @Test
    public void backgroundTextureIsTiledBehindTheText() {
        addText();
        tapItem(R.id.bg_texture_gallery, 2);
        done();

        // Tile 3 is a green square on light green.
        assertTrue(countShown(0xFF2E7D32) > 100);
        assertTrue(countShown(0xFFC8E6C9) > 100);
    }

    @Test
    public void alignButtonsLineTheTextUp() {
        addText();
        // A one-letter line over a six-letter line makes alignment visible, because only the short
        // line can move.
        type("i\nwwwwww");
        textView.findViewById(R.id.align_right).performClick();
        settle();
        // Selecting right must also clear centre, so the align buttons act as one choice.
        assertTrue(textView.findViewById(R.id.align_right).isSelected());
        assertFalse(textView.findViewById(R.id.align_center).isSelected());
        done();

        // The short first line ends where the long second line ends.
        Bitmap shown = sticker().getBitmap();
        int lastInFirstLine = 0;
        // Columns are scanned left to right over the upper half of the bitmap, so lastInFirstLine
        // ends as the rightmost column with any non-transparent pixel there; for a 200-pixel-wide
        // sticker the check needs ink past column 150.
        for (int x = 0; x < shown.getWidth(); x++) {
            for (int y = 0; y < shown.getHeight() / 2; y++) {
                lastInFirstLine = Color.alpha(shown.getPixel(x, y)) > 0 ? x : lastInFirstLine;
            }
        }
        assertTrue(lastInFirstLine > shown.getWidth() * 3 / 4);
    }

    @Test
    public void shadowBarCastsTheShadowThatWay() {
        addText();
        // The shadow bar sits on the style tab, which is opened and settled before the bar's width
        // is read for the tap.
        textView.findViewById(R.id.tab_style).performClick();
        settle();
        ShadowSeekBar bar = textView.findViewById(R.id.shadow_bar);
        // Stop 5 of 0..9: right and down.
        tap(bar, bar.getWidth() * 5 / 9f, bar.getHeight() / 2f);
        done();

        // The shadow shows past the bottom right of the letters, where the text has no pixels.
        Bitmap shown = sticker().getBitmap();
        int darkRight = 0;
        int darkLeft = 0;
        for (int y = 0; y < shown.getHeight(); y++) {
            for (int x = 0; x < shown.getWidth(); x++) {
                int pixel = shown.getPixel(x, y);
                // A pixel is dark when fairly opaque with little red; pixels in the exact middle
                // column count on neither side.
                boolean dark = Color.alpha(pixel) > 40 && Color.red(pixel) < 60;
                darkRight += dark && x > shown.getWidth() / 2 ? 1 : 0;
                darkLeft += dark && x < shown.getWidth() / 2 ? 1 : 0;
            }
        }
        assertTrue(darkRight > 50);
        // More dark pixels right of centre than left shows the shadow was cast to the right, not
        // merely present.
        assertTrue(darkRight > darkLeft);
    }

    @Test
    public void reopeningATextKeepsItsTextureAndBackground() {
        addText();
        tapItem(R.id.text_texture_gallery, 3);
        tapItem(R.id.bg_texture_gallery, 2);
        done();
        // Measured before reopening so the texture's pixel count can be compared after the second
        // done.
        int textured = countShown(0xFF1565C0) + countShown(0xFFBBDEFB);

        // Select the text again, then its edit handle.
        float[] corners = canvas.getStickers().get(0).getCorners();
        // The corners are read as x, y pairs: averaging the first and third pairs gives the
        // sticker's centre, and the second pair is where the next tap lands.
        tap(canvas, (corners[0] + corners[4]) / 2, (corners[1] + corners[5]) / 2);
        tap(canvas, corners[2], corners[3]);
        // The colour panel shows its texture background.
        assertTrue(textView.findViewById(R.id.bg_toggle).isSelected());
        View tiles = textView.findViewById(R.id.bg_texture_gallery);
        // Tile position 2 is the one tapped before the first done.
        assertEquals(2, ((Gallery) tiles.findViewById(R.id.gallery)).getSelectedItemPosition());
        assertEquals(View.VISIBLE, tiles.findViewById(R.id.pointer).getVisibility());
        done();

        // The same count after reopening and closing shows the text texture came back unchanged,
        // while the green tile shows the background was kept.
        assertEquals(textured, countShown(0xFF1565C0) + countShown(0xFFBBDEFB));
        assertTrue(countShown(0xFF2E7D32) > 100);
    }

    /**
     * What the collage editor does on the edit handle (CollageOperationView.onStickerEdit, then
     * AddStickerTextRunnable): a new InstaTextView opens the text sticker's text.
     */
    private class EditOnHandle implements StickerSelectListener {
        @Override
        public void onStickerEdit() {
            // The sticker the canvas holds as selected is the one whose handle was tapped; it is
            // cast to TextSticker because these tests add only text.
            StickerModel selected = canvas.getCurRemoveSticker();
            open(new InstaTextView(activity.getApplicationContext()));
            // The new editor opens on the sticker's InstaText and is then tied to the canvas,
            // which hides while editing, the same steps addText follows after its default text.
            textView.showEditTextView(((TextSticker) selected).getInstaText());
            textView.getShowTextView().setStickerCanvasView(canvas);
            canvas.setVisibility(View.INVISIBLE);
        }

        /**
         * The remaining callbacks do nothing, since the tests assert on pixels and editor state
         * rather than on sticker events.
         */
        @Override
        public void onStickerChanged() {
        }

        @Override
        public void onStickerSelected(StickerModel sticker) {
        }

        @Override
        public void onStickerRemoved() {
        }

        @Override
        public void onStickerClicked(StickerModel sticker) {
        }

        @Override
        public void onNoStickerSelected() {
        }
    }
}
