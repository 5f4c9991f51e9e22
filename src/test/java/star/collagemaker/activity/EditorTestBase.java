package star.collagemaker.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The collage editor, started as the gallery's Next starts it, with photos of known colours from
 * the media store. Screenshots go to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w540dp-h960dp")
abstract class EditorTestBase {
    /** A photo whose top left quarter is red and the rest blue. */
    static int QUARTERS = 0;

    TemplateCollageActivity activity;
    private TestMediaStore photos;

    /** Adds to the media store the photo file photo-id.png, 200 px of the colour. */
    String photo(int id, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color == QUARTERS ? Color.BLUE : color);
        if (color == QUARTERS) {
            Paint red = new Paint();
            red.setColor(Color.RED);
            new Canvas(bitmap).drawRect(0, 0, 100, 100, red);
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo-" + id + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ContentValues row = new ContentValues();
        row.put("_data", file.getPath());
        return photos.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row).toString();
    }

    @Before
    public void setUp() {
        photos = TestMediaStore.register();
    }

    void start(int... colors) throws Exception {
        ArrayList<String> uris = new ArrayList<>();
        for (int i = 0; i < colors.length; i++) {
            uris.add(photo(i + 1, colors[i]));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TemplateCollageActivity.class);
        intent.putStringArrayListExtra("uris", uris);
        intent.putExtra("image_Number", uris.size());
        activity = Robolectric.buildActivity(TemplateCollageActivity.class, intent).setup().get();
        settle();
    }

    /** Lets the photo loads finish and their results reach the screen. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 60; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    Bitmap screenshot(String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View decor = activity.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(shot));
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/editor-" + name + ".png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return shot;
    }

    /** The colour on the screenshot at a fraction of the view's width and height. */
    static int colorAt(Bitmap shot, View view, float fx, float fy) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return shot.getPixel(at[0] + (int) (fx * view.getWidth()), at[1] + (int) (fy * view.getHeight()));
    }
}
