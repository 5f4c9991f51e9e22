/*
 * Serves as the grid adapter's select listener. It deletes the sticker's image file, then reloads
 * the grid for the current tab so the removed item no longer shows.
 */
package star.collagemaker.sticker.activity;

import java.io.File;

import star.collagemaker.sticker.activity.adapter.OnStickerSelectListener;
import star.collagemaker.sticker.loader.Sticker;

class StickerDeleteCallback implements OnStickerSelectListener {

    final StickerMenuActivity activity;

    StickerDeleteCallback(StickerMenuActivity toActivity) {
        activity = toActivity;
    }

    public void onStickerSelected(Sticker sticker) {
        File file = new File(sticker.getImageFileName());
        file.delete();
        if (file.length() == 0L) {
            file.delete();
        }
        // An index of -1 reloads tab 0 instead, the same mapping that refreshViews uses.
        if (activity.stickerIndex == -1) {
            activity.stickerAdapter.setCategory(0, activity.stickerType);
        } else {
            activity.stickerAdapter.setCategory(activity.stickerIndex, activity.stickerType);
        }
    }
}
