package star.collagemaker.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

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

    /** The media store, serving the test's photo files by the uri's last segment. */
    public static class PhotoProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.ImageColumns.ORIENTATION});
            cursor.addRow(new Object[] {0});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            File photo = new File(getContext().getCacheDir(), uri.getLastPathSegment() + ".png");
            return ParcelFileDescriptor.open(photo, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private final List<BaseBitmapSource> chosen = new ArrayList<>();
    private int listsShown;
    private Activity activity;
    private BgImageListView panel;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(Activity.class);
        MyApplication.context = activity.getApplicationContext();
    }

    /** Builds the panel as the editor does and shows it. */
    private void open(LayoutPuzzle puzzle) {
        panel = new BgImageListView(activity.getApplicationContext(), puzzle);
        panel.setBgItemClickListener(chosen::add);
        panel.setOnShowListListener(() -> listsShown++);
        activity.setContentView(panel);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View row(int position) {
        return panel.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private int mask(int position) {
        return row(position).findViewById(R.id.bg_icon_image_mask).getVisibility();
    }

    /** Taps a category button, then the row at position in the list that replaces the bar. */
    private void choose(View button, int position) {
        button.performClick();
        idle();
        row(position).performClick();
        idle();
    }

    private Uri photo(String id, int colour) throws Exception {
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(new File(activity.getCacheDir(), id + ".png"))) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.parse("content://media/external/images/media/" + id);
    }

    @Test
    public void choosingAColourHandsItToTheEditorAndMarksIt() {
        open(new LayoutPuzzle());
        choose(panel.colorButton, 3);

        assertEquals(View.GONE, panel.bottomBarScroll.getVisibility());
        assertEquals(View.VISIBLE, panel.recyclerView.getVisibility());
        assertEquals(1, listsShown);
        assertSame(panel.resManager.getItemAt(3, EffectType.COLOR), chosen.get(0));
        assertEquals(View.VISIBLE, mask(3));
    }

    @Test
    public void everyCategoryHandsOnAnItemOfItsOwnType() {
        open(new LayoutPuzzle());
        Map<View, EffectType> categories = new LinkedHashMap<>();
        categories.put(panel.tileButton, EffectType.TILE);
        categories.put(panel.watercolorButton, EffectType.WATERCOLOR);
        categories.put(panel.otherButton, EffectType.Other);
        categories.put(panel.loveButton, EffectType.LOVE);
        categories.put(panel.mouthButton, EffectType.MOUTH);
        categories.put(panel.emojiButton, EffectType.EMOJI);
        categories.put(panel.cottonyButton, EffectType.COTTONY);
        categories.put(panel.eatButton, EffectType.EAT);
        categories.put(panel.flowerButton, EffectType.FLOWER);
        categories.put(panel.fluffyButton, EffectType.FLUFFY);
        categories.put(panel.heartButton, EffectType.HEART);
        categories.put(panel.leaveButton, EffectType.LEAVE);
        categories.put(panel.natureButton, EffectType.NATURE);
        categories.put(panel.shinyButton, EffectType.SHINY);
        categories.put(panel.slipperyButton, EffectType.SLIPPERY);
        categories.put(panel.smoothButton, EffectType.SMOOTH);
        categories.put(panel.stoneButton, EffectType.STONE);
        categories.put(panel.wallButton, EffectType.WALL);

        for (Map.Entry<View, EffectType> category : categories.entrySet()) {
            choose(category.getKey(), 1);
            BaseBitmapSource item = chosen.get(chosen.size() - 1);
            assertSame(category.getValue().name(), panel.resManager.getItemAt(1, category.getValue()), item);
            panel.showTypeSelector();
        }
        assertEquals(categories.size(), listsShown);
    }

    @Test
    public void choosingABlurredPhotoHandsItsUriToTheEditor() throws Exception {
        Robolectric.buildContentProvider(PhotoProvider.class).create("media");
        LayoutPuzzle puzzle = new LayoutPuzzle();
        Uri red = photo("1", Color.RED);
        Uri blue = photo("2", Color.BLUE);
        // A photo in two cells is listed once.
        for (Uri uri : new Uri[] {red, blue, red}) {
            BaseCollageView cell = new BaseCollageView(activity);
            cell.setOriImageUri(uri);
            puzzle.addPiece(cell);
        }
        open(puzzle);
        List<Uri> blurred = new ArrayList<>();
        boolean[] loading = new boolean[2];
        panel.setClickBlurListener(blurred::add);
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
        for (int i = 0; i < 500 && !loading[1]; i++) {
            Thread.sleep(10);
            idle();
        }
        idle();
        assertTrue(loading[0]);
        assertEquals(2, panel.recyclerView.getAdapter().getItemCount());
        Bitmap thumbnail = ((BitmapDrawable) ((ImageView) row(1).findViewById(R.id.bg_icon_image)).getDrawable()).getBitmap();
        assertTrue(Color.blue(thumbnail.getPixel(50, 50)) > 200 && Color.red(thumbnail.getPixel(50, 50)) < 120);

        row(1).performClick();
        assertEquals(Collections.singletonList(blue), blurred);
    }

    @Test
    public void backReturnsToTheCategories() {
        open(new LayoutPuzzle());
        BackMenuBar backBar = new BackMenuBar(activity);
        // As the editor's ResetCallback does.
        backBar.setOnBackMenuBarListener(panel::reset);
        panel.tileButton.performClick();

        backBar.findViewById(R.id.btn_finish).performClick();
        assertEquals(View.VISIBLE, panel.bottomBarScroll.getVisibility());
        assertEquals(View.GONE, panel.recyclerView.getVisibility());
    }

    @Test
    public void aListMarksTheCurrentBackgroundOnlyWhenItIsOfItsType() {
        open(new LayoutPuzzle());
        panel.setSelectRes((BaseBitmapSource) panel.resManager.getItemAt(4, EffectType.COLOR));
        panel.colorButton.performClick();
        idle();
        assertEquals(View.VISIBLE, mask(4));
        assertEquals(View.INVISIBLE, mask(0));

        panel.showTypeSelector();
        panel.tileButton.performClick();
        idle();
        assertEquals(View.INVISIBLE, mask(0));
    }
}
