/*
 * Checks that the privacy screen loads its bundled asset page in a WebView, shows its progress
 * dialog until the page's onPageFinished runs, and finishes on back.
 */
package star.collagemaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import star.collagemaker.lovecollagemaker.R;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyActivityTest {

    @Test
    public void showsTheLocalPageUntilBack() throws Exception {
        PrivacyPolicyActivity activity = Robolectric.setupActivity(PrivacyPolicyActivity.class);
        WebView webView = activity.findViewById(R.id.webview);
        String url = shadowOf(webView).getLastLoadedUrl();
        assertEquals("file:///android_asset/privacy_policy.html", url);
        // Opening and closing the asset fails the test if privacy_policy.html is not packaged.
        activity.getAssets().open("privacy_policy.html").close();
        assertTrue(activity.progressDialog.isShowing());

        // Robolectric renders no page, so the test calls the client's onPageFinished itself.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        assertFalse(activity.progressDialog.isShowing());

        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
