/*
 * Prompt callback for sharing the app itself: passes the share_app string resource to
 * ShareHelper.shareText with a null second argument and an empty third one.
 */
package star.collagemaker.share;

import java.util.HashMap;

import star.collagemaker.lib.bitmap.output.share.ShareHelper;
import star.collagemaker.lib.prompt.listener.ShareAppCallback;
import star.collagemaker.lovecollagemaker.R;

class ShareAppListener implements ShareAppCallback {
    final ShareActivity activity;

    ShareAppListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShareApp() {
        HashMap<String, Object> parameter = new HashMap<>();
        parameter.put("share app", "-_-");

        ShareHelper.shareText(activity, null, "", activity.getResources().getString(R.string.share_app));
    }
}
