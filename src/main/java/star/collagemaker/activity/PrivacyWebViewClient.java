/*
 * Hides the policy activity's progress dialog when a page finishes loading, and shows a short
 * toast with the error description when loading fails. The policy activity supplies the dialog,
 * and the separate Activity reference serves as the toast's context.
 */
package star.collagemaker.activity;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class PrivacyWebViewClient extends WebViewClient {
    private final Activity activity;
    final PrivacyPolicyActivity policyActivity;

     PrivacyWebViewClient(PrivacyPolicyActivity privacyPolicyActivity, Activity activity) {
         this.policyActivity = privacyPolicyActivity;
         this.activity = activity;
     }

    @Override
    public void onPageFinished(WebView webView, String url) {
        // The dialog is dismissed on every finished page, including one that reported an error.
        this.policyActivity.progressDialog.dismiss();
        super.onPageFinished(webView, url);
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        // The error description is shown as is.
        Toast.makeText(this.activity, description, Toast.LENGTH_SHORT).show();
    }
}
