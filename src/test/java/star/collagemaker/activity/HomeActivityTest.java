/*
 * Checks the home screen's buttons and its storage permission flow. A collage click starts nothing
 * until WRITE_EXTERNAL_STORAGE is granted, and then it opens the gallery in mode 1. The creations
 * and privacy buttons open their own screens, a denied answer to request 10 finishes home, and a
 * VIEW intent forwards to the gallery at once. assertOpens compares only the started intent's
 * component class name.
 */
package star.collagemaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import star.collagemaker.lovecollagemaker.R;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private static String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void collageOpensTheGalleryOnceStorageIsGranted() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        // Clears intents started during setup, so the next check sees only what the click starts.
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.btn_collage).performClick();
        // Without storage permission, the click asks for it with request code 10 and starts
        // nothing.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(10, shadowOf(home).getLastRequestedPermission().requestCode);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // Once storage is granted, the same click opens the gallery with start_activity_key 1.
        home.findViewById(R.id.btn_collage).performClick();
        Intent gallery = shadowOf(home).getNextStartedActivity();
        assertOpens(GalleryActivity.class, gallery);
        assertEquals(1, gallery.getIntExtra("start_activity_key", 0));
    }

    @Test
    public void myCreationsAndPrivacyOpenTheirScreens() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.btn_creation).performClick();
        assertOpens(MyImageListActivity.class, shadowOf(home).getNextStartedActivity());
        home.findViewById(R.id.btn_privacy).performClick();
        assertOpens(PrivacyPolicyActivity.class, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void denyingStorageClosesHome() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        // A granted answer keeps home open; only the denied one finishes it.
        home.onRequestPermissionsResult(10, new String[] {STORAGE}, new int[] {PackageManager.PERMISSION_GRANTED});
        assertFalse(home.isFinishing());
        home.onRequestPermissionsResult(10, new String[] {STORAGE}, new int[] {PackageManager.PERMISSION_DENIED});
        assertTrue(home.isFinishing());
    }

    @Test
    public void viewStartForwardsToTheGallery() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // Storage is granted before the build, so starting from ACTION_VIEW goes straight to the
        // gallery and home finishes itself.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent(Intent.ACTION_VIEW)).setup().get();
        assertOpens(GalleryActivity.class, shadowOf(home).getNextStartedActivity());
        assertTrue(home.isFinishing());
    }
}
