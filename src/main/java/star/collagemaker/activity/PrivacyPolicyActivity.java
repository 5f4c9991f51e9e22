/*
 * Screen that loads the privacy page named by a string resource into a WebView behind a progress
 * dialog, with a back button handled by its own listener.
 */
package star.collagemaker.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.webkit.WebView;

import star.collagemaker.lovecollagemaker.R;

/**
 * Shows the privacy policy page from the assets. PrivacyWebViewClient dismisses progressDialog when
 * the page has loaded.
 */
public class PrivacyPolicyActivity extends Activity {
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        findViewById(R.id.btn_back).setOnClickListener(new PrivacyBackClickListener(this));
        // The dialog is indeterminate and cancelable, so the user can dismiss it by hand before
        // the page finishes.
        progressDialog = ProgressDialog.show(this, null, "Please Wait...", true, true);
        WebView webView = findViewById(R.id.webview);
        webView.setWebViewClient(new PrivacyWebViewClient(this, this));
        webView.loadUrl(getString(R.string.privacy_url));
    }
}
