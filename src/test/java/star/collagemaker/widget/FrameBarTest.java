package star.collagemaker.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import star.collagemaker.application.MyApplication;
import star.collagemaker.background.FrameList;
import star.collagemaker.bitmapsource.NamedBitmapSource;
import star.collagemaker.lib.resource.Item;
import star.collagemaker.lovecollagemaker.R;
import star.collagemaker.view.FrameImageView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FrameBarTest {

    /** Taps a frame's icon in the bar; the editor hands the frame to its FrameImageView. */
    private static Bitmap choose(RecyclerView list, int position, List<Item> chosen, FrameImageView frameView) {
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.bg_icon_image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        frameView.setFrameImageRes((NamedBitmapSource) chosen.get(chosen.size() - 1));
        Bitmap drawn = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        frameView.draw(new Canvas(drawn));
        return drawn;
    }

    @Test
    public void choosingAFrameDrawsItsPiecesAndNoneRemovesThem() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        MyApplication.context = activity.getApplicationContext();
        List<Item> chosen = new ArrayList<>();
        FrameBar bar = new FrameBar(activity.getApplicationContext());
        bar.setFrameOnItemClickListener(chosen::add);
        activity.setContentView(bar);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = bar.findViewById(R.id.recycler_view);
        FrameImageView frameView = new FrameImageView(activity);
        frameView.layout(0, 0, 400, 400);

        Bitmap framed = choose(list, 2, chosen, frameView);
        int colour = BitmapFactory.decodeStream(activity.getAssets().open("frame/img/2/0_tl.png")).getPixel(0, 0);
        assertSame(FrameList.getInstance(activity).getItem(2), chosen.get(0));
        assertEquals(View.VISIBLE,
                list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.bg_icon_image_mask).getVisibility());
        // Pieces for 800 px, halved: corners, and the bottom strip of an eight-piece frame.
        assertEquals(colour, framed.getPixel(5, 5));
        assertEquals(colour, framed.getPixel(200, 395));
        assertEquals(0, framed.getPixel(200, 200));

        Bitmap none = choose(list, 0, chosen, frameView);
        assertSame(FrameList.getInstance(activity).getItem(0), chosen.get(1));
        assertEquals(0, none.getPixel(5, 5));
    }
}
