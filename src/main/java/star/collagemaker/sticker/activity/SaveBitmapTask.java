/*
 * Runs off the UI thread to turn the cutout layout's result into a saved PNG and a DIY sticker
 * entry. It reaches the UI only through the activity's handler: message 2 before the work, and
 * message 1 after the sticker is recorded in selectedItems and dataMap, which the handler then
 * returns. The bitmap the activity held before is recycled before it is replaced.
 */
package star.collagemaker.sticker.activity;

import android.os.Environment;

import java.io.File;

import star.collagemaker.lib.util.PackageNames;
import star.collagemaker.lib.resource.ItemFlag;
import star.collagemaker.lib.storage.ImageSaver;
import star.collagemaker.sticker.loader.Sticker;

class SaveBitmapTask implements Runnable {

    final SaveClickListener clickListener;

    SaveBitmapTask(SaveClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void run() {
        // Message 2 shows the loading overlay on the UI thread.
        clickListener.activity.handler.sendEmptyMessage(2);
        // A bitmap left from an earlier save is recycled, so only the new result is held.
        if (clickListener.activity.bitmap != null && !clickListener.activity.bitmap.isRecycled()) {
            clickListener.activity.bitmap.recycle();
            clickListener.activity.bitmap = null;
        }
        clickListener.activity.bitmap = clickListener.activity.cutoutLayout.getResultBitmap();
        // The folder is the external storage root plus a folder name that PackageNames derives
        // from the package name.
        String folderPath = new StringBuilder(String.valueOf(Environment.getExternalStorageDirectory().getPath())).append("/").append(PackageNames.getFolderName(clickListener.activity.getApplicationContext().getPackageName())).toString();
        File file = new File(folderPath);
        // mkdir creates only the last level of the path.
        if (!file.exists()) {
            file.mkdir();
        }
        // The name is diy_, then the current time in milliseconds, then .png; a time of 1000 gives
        // diy_1000.png.
        String fileName = new StringBuilder("diy_").append(System.currentTimeMillis()).append(".png").toString();
        clickListener.activity.savedPath = (new StringBuilder(String.valueOf(folderPath))).append("/").append(fileName).toString();
        ImageSaver.saveBitmap(clickListener.activity.savedPath, clickListener.activity.bitmap);
        Sticker sticker = new Sticker();
        sticker.setName(fileName);
        // Icon and image are both marked CACHE and point at the same saved file path.
        sticker.setIconType(ItemFlag.CACHE);
        sticker.setImageType(ItemFlag.CACHE);
        sticker.setImageFileName(clickListener.activity.savedPath);
        sticker.setIconFileName(clickListener.activity.savedPath);
        // The path, the selection key, is added before message 1 is sent, so the handler returns it.
        clickListener.activity.selectedItems.add(sticker.getImageFileName());
        clickListener.activity.dataMap.put(sticker.getImageFileName(), sticker);
        clickListener.activity.handler.sendEmptyMessage(1);
    }
}
