/*
 * Follows the app's launch path. It resolves the package's launch intent, builds the splash
 * activity from it, advances the main looper one second, then builds home from the intent the
 * splash started, screenshotting each. screenshot draws the window's decor view into a bitmap of
 * the same size and writes it as a PNG named after the screen.
 */
package star.collagemaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import star.collagemaker.lovecollagemaker.R;

/**
 * The start command (README): runs the launcher activity, follows it to the home screen and writes
 * screenshots of both to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void launcherOpensHome() throws Exception {
        // Resolves the launcher through the package manager, so the manifest's launcher entry is
        // what gets checked.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("star.collagemaker.lovecollagemaker");
        assertEquals(SplashScreenActivity.class.getName(), launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
        screenshot(splash, "splash");

        // Advancing the main looper's clock by one second runs work the splash posted for up to
        // that time. The splash is then expected to have started home and to be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        Activity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        // Each of the three buttons and the ad view must be shown, that is, visible along with
        // every ancestor.
        for (int id : new int[] {R.id.btn_collage, R.id.btn_creation, R.id.btn_privacy, R.id.adView}) {
            assertTrue(home.findViewById(id).isShown());
        }
        screenshot(home, "home");
    }

    static void screenshot(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // mkdirs creates target/screens if it is missing; the path is relative to the directory
        // the tests run in.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
