/*
 * Tests ShareActivity on a 40 by 30 red bitmap handed over through BitmapHolder: saving, which
 * runs off the main thread and is waited for with Background.waitFor, the prompt that follows it,
 * the share buttons' intents, navigation, and the case with no collage. Shared images are checked
 * by reading their content Uris back through the FileProvider and comparing widths with the
 * collage's 40.
 */
package star.collagemaker.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Map;

import star.collagemaker.Background;
import star.collagemaker.activity.HomeActivity;
import star.collagemaker.activity.MyImageListActivityTest;
import star.collagemaker.lib.bitmap.output.save.BitmapSaver;
import star.collagemaker.lib.holder.BitmapHolder;
import star.collagemaker.lovecollagemaker.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareActivityTest {

    /**
     * Library state outlives a test: a notice left showing in Crouton's queue would hold back the
     * next ones, and FileProvider keeps the roots of the last test's temporary folders.
     */
    @Before
    public void clearLibraryState() {
        Crouton.cancelAllCroutons();
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    /** Opens the share screen as the editor does: the collage in the holder, then the start. */
    private static ShareActivity openWithCollage() {
        // The 40 by 30 size makes a width of 40 proof that a read-back image is this collage, and
        // (39, 29) its last pixel.
        Bitmap collage = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        collage.eraseColor(Color.RED);
        // The holder is a static field read when the activity is created, so it must be set before
        // setup runs.
        BitmapHolder.bitmap = collage;
        return Robolectric.buildActivity(ShareActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class)).setup().get();
    }

    /** The image behind a shared Uri, read through the FileProvider. */
    private static Bitmap read(ShareActivity share, Uri uri) throws Exception {
        // Only Uris with the app's package as authority pass, that is, ones served by its
        // FileProvider.
        assertEquals("star.collagemaker.lovecollagemaker", uri.getAuthority());
        return BitmapFactory.decodeStream(share.getContentResolver().openInputStream(uri));
    }

    @Test
    public void saveWritesTheCollageThatMyCreationsLists() throws Exception {
        ShareActivity share = openWithCollage();
        share.findViewById(R.id.btn_share_save).performClick();
        // savedPath is set once the background save ends; until then the checks below would see
        // null.
        Background.waitFor(() -> share.savedPath != null);
        Bitmap written = BitmapFactory.decodeFile(share.savedPath);
        assertEquals(Color.RED, written.getPixel(39, 29));
        // The notice shows the saved path with its first 19 characters dropped.
        assertEquals(share.savedPath.substring(19), share.messageText.getText().toString());
        // The notice view is placed in the screen's root layout.
        assertSame(share.findViewById(R.id.root_layout), share.croutonView.getParent());
        assertEquals("Saved", ((TextView) share.findViewById(R.id.save_text)).getText().toString());
        // Saving also opens an alert dialog, the prompt that
        // thePromptOffersFeedbackAndSharingTheApp drives.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        share.findViewById(R.id.save_image).performClick();
        // Tapping the saved image starts a view intent on a provider Uri for the saved file.
        Intent view = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(40, read(share, view.getData()).getWidth());

        // My Creations lists the new file first.
        GridView grid = MyImageListActivityTest.openMyCreations().findViewById(R.id.gridView1);
        assertEquals(share.savedPath, grid.getAdapter().getItem(0));
    }

    @Test
    public void aSecondSaveTapShowsThePathAgain() throws Exception {
        ShareActivity share = openWithCollage();
        share.findViewById(R.id.btn_share_save).performClick();
        Background.waitFor(() -> share.savedPath != null);
        // Clearing the message first means only the second tap can have written the path back.
        share.messageText.setText("");
        share.findViewById(R.id.btn_share_save).performClick();
        assertEquals(share.savedPath.substring(19), share.messageText.getText().toString());
        // The second tap must not write another file: the folder still holds one.
        assertEquals(1, BitmapSaver.getAppDir(share).list().length);
    }

    @Test
    public void aFailedSaveSaysSoAndShowsTheSaveIconAgain() throws Exception {
        File folder = BitmapSaver.getAppDir(RuntimeEnvironment.getApplication());
        // File.delete fails on a missing path or a non-empty folder, so this needs getAppDir to
        // give an existing empty folder; a plain file of the same name then blocks the save.
        assertTrue(folder.delete() && folder.createNewFile());
        ShareActivity share = openWithCollage();
        share.findViewById(R.id.btn_share_save).performClick();
        // The failure brings back the save icon, which is what the test waits for.
        Background.waitFor(() -> share.findViewById(R.id.img_save).getVisibility() == View.VISIBLE);
        assertEquals("Saving failed", share.messageText.getText().toString());
        assertEquals(View.GONE, share.progressView.getVisibility());
        assertNull(share.savedPath);
    }

    @Test
    public void thePromptOffersFeedbackAndSharingTheApp() {
        // no phone-state permission: the app never asks for it
        ShareActivity share = openWithCollage();
        share.findViewById(R.id.btn_share_save).performClick();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling runs the work posted by the button click before the started activity is read;
        // that activity's intent is a chooser wrapping the feedback mail in EXTRA_INTENT.
        shadowOf(Looper.getMainLooper()).idle();
        Intent feedback = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", feedback.getType());
        assertTrue(feedback.getStringExtra(Intent.EXTRA_TEXT).endsWith("Feedback:"));

        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent shareApp = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(share.getString(R.string.share_app), shareApp.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void eachShareButtonStartsItsIntentWithTheImage() throws Exception {
        ShareActivity share = openWithCollage();
        int[] buttons = {R.id.btn_share_ins, R.id.btn_share_facebook, R.id.btn_share_twitter,
                R.id.btn_share_whatsapp, R.id.btn_share_message, R.id.btn_share_more};
        // Each entry is the package the matching button's intent targets; null marks the generic
        // share, which goes through a chooser and is unwrapped below.
        String[] packages = {"com.instagram.android", "com.facebook.katana", "com.twitter.android",
                "com.whatsapp", "com.facebook.orca", null};
        for (int i = 0; i < buttons.length; i++) {
            share.findViewById(buttons[i]).performClick();
            Intent sent = shadowOf(share).getNextStartedActivity();
            if (packages[i] == null) {
                sent = sent.getParcelableExtra(Intent.EXTRA_INTENT);
            }
            assertEquals(packages[i], sent.getPackage());
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertEquals(40, read(share, (Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM)).getWidth());
        }

        share.findViewById(R.id.btn_share_mail).performClick();
        Intent mail = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        // The mail attaches the image as the first item of a Uri list under EXTRA_STREAM.
        Uri attached = mail.<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM).get(0);
        assertEquals(40, read(share, attached).getWidth());
    }

    @Test
    public void backReturnsToTheEditorAndHomeToTheHomeScreen() {
        ShareActivity share = openWithCollage();
        share.findViewById(R.id.share_home).performClick();
        Intent home = shadowOf(share).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The flags must be exactly clear-top, with no others set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
        share.findViewById(R.id.save_back).performClick();
        assertTrue(share.isFinishing());
    }

    @Test
    public void withoutACollageTheScreenClosesWithTheFailedNotice() {
        // With no collage in the holder the screen finishes during setup and still shows the
        // failure notice.
        BitmapHolder.bitmap = null;
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class)).setup().get();
        assertTrue(share.isFinishing());
        assertEquals("Saving failed", share.messageText.getText().toString());
    }
}
