package star.collagemaker.sticker.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Receives messages from the save thread. Message 0 only hides loading. Message 1 also returns the
 * saved stickers. Message 2 shows loading. Other codes are ignored.
 */
class CutoutMessageHandler extends Handler {

    final CutoutActivity activity;

    CutoutMessageHandler(CutoutActivity toActivity) {
        activity = toActivity;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            default:
                break;
            case 0:
                activity.hideLoading();
                break;
            case 1:
                activity.hideLoading();
                activity.returnResult(activity.selectedItems, activity.dataMap);
                break;
            case 2:
                activity.showLoading();
                break;
        }
    }
}
