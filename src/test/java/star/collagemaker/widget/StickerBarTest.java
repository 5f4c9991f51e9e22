package star.collagemaker.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

import star.collagemaker.lib.activity.BaseActivity;
import star.collagemaker.lovecollagemaker.R;
import star.collagemaker.sticker.cache.StickerHistory;
import star.collagemaker.sticker.loader.Sticker;
import star.collagemaker.sticker.loader.StickerGroup;
import star.collagemaker.sticker.view.FeaturedTabStrip;

/** The editor's sticker bar: its group tabs, pages of stickers, taps and the recent group. */
@RunWith(RobolectricTestRunner.class)
public class StickerBarTest {

    private BaseActivity activity;
    private StickerBar bar;
    private Sticker picked;
    private int pickedPage;

    @Before
    public void setUp() throws Exception {
        newProcess();
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    private void openBar() {
        bar = new StickerBar(activity);
        activity.setContentView(bar);
        bar.setStickerSelectListener((sticker, position, index) -> {
            picked = sticker;
            pickedPage = position;
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    private LinearLayout tabs() {
        return (LinearLayout) ((FeaturedTabStrip) bar.findViewById(R.id.sticker_bar)).getChildAt(0);
    }

    /** Taps the cell at index on the shown page and waits for the grid's pictures. */
    private ImageView tapSticker(int index) throws InterruptedException {
        ViewPager pager = bar.findViewById(R.id.sticker_pager);
        RecyclerView grid = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + pager.getId() + ":" + pager.getCurrentItem())
                .getView().findViewById(R.id.sticker_content);
        ImageView cell = grid.getChildAt(index).findViewById(R.id.sticker_item);
        for (int i = 0; i < 100 && cell.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        grid.getChildAt(index).performClick();
        return cell;
    }

    @Test
    public void barShowsTheGroupsAndATapHandsTheStickerOn() throws Exception {
        openBar();
        assertEquals(14, tabs().getChildCount());
        assertNotNull(((TextView) tabs().getChildAt(1)).getCompoundDrawables()[0]);

        // The popular page hands on a group with its members.
        assertNotNull(tapSticker(0).getDrawable());
        List members = ((StickerGroup) picked).getStickers();
        assertEquals(3, members.size());
        assertNotNull(((Sticker) members.get(0)).getImageBitmap());

        tabs().getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tapSticker(1);
        assertEquals(1, pickedPage);
        assertTrue(picked.getImageFileName().startsWith("stickers/emoji/"));
        assertNotNull(picked.getImageBitmap());
    }

    @Test
    public void recentGroupShowsWhatWasUsed() throws Exception {
        openBar();
        tabs().getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tapSticker(2);
        String used = picked.getImageFileName();
        // As the editor records a picked sticker.
        StickerHistory.getInstance(activity.getApplication()).record(picked);
        StickerHistory.getInstance(activity).save();
        bar.release();

        newProcess();
        openBar();
        assertEquals(15, tabs().getChildCount());
        assertNotNull(tapSticker(0).getDrawable());
        assertEquals(used, picked.getImageFileName());
    }

    /** The history is kept for the life of the process; this starts it anew from the store. */
    private static void newProcess() throws Exception {
        Field instance = StickerHistory.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
