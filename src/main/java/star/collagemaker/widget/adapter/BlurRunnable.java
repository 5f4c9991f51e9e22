/*
 * Runs on the worker thread that BgImageAdapter starts. For each Uri in order, it decodes the
 * image, center-crops it to a square, blurs it, lightens it with a white overlay and saves it
 * under the matching cache key. It then posts BlurFinishedRunnable to the adapter's handler so the
 * list is shown on that handler's thread.
 */
package star.collagemaker.widget.adapter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;

import star.collagemaker.activity.MemoryLimits;
import star.collagemaker.imageloader.BitmapDecoder;
import star.collagemaker.lib.bitmap.BitmapScaler;
import star.collagemaker.lib.filter.blur.BlurFilter;
import star.collagemaker.lib.storage.ImageSaver;

class BlurRunnable implements Runnable {
    final BgImageAdapter owner;

    BlurRunnable(BgImageAdapter bgImageAdapter) {
        this.owner = bgImageAdapter;
    }

    // blurs a thumbnail of every image into the cache, then shows the list on the main thread
    @Override
    public void run() {
        // With a null Uri list, no callback fires and nothing is posted, so loaded stays false.
        if (owner.imageUris != null) {
            if (owner.loadCallback != null) {
                owner.loadCallback.onViewStart();
            }
            // The thumbnail edge is 100 pixels on small screens and 160 otherwise. It is used both
            // as the decode limit and as the crop size.
            int maxWidth;
            if (MemoryLimits.isSmallScreen()) {
                maxWidth = 100;
            } else {
                maxWidth = 160;
            }
            for (int i = 0; i < this.owner.imageUris.size(); i++) {
                Uri uri = (Uri) this.owner.imageUris.get(i);
                Bitmap decodedBitmap = BitmapDecoder.decodeBitmap(this.owner.context, uri, maxWidth);
                Bitmap imageBitmap = BitmapScaler.scaleCenterCrop(decodedBitmap, maxWidth, maxWidth);
                // The decoded source is recycled right after cropping, so only the square copy
                // stays in memory.
                if (!(decodedBitmap == null || decodedBitmap.isRecycled())) {
                    decodedBitmap.recycle();
                }
                Bitmap blurBitmap = null;
                // If the blur throws, the exception is printed and blurBitmap stays null for this
                // Uri, which is then passed to ImageSaver.save.
                try {
                    blurBitmap = BlurFilter.blur(imageBitmap, 11, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!(blurBitmap == null || blurBitmap.isRecycled())) {
                    // An alpha of 51 out of 255 paints white at about 20% opacity over the blurred
                    // thumbnail.
                    new Canvas(blurBitmap).drawColor(Color.argb(51, 255, 255, 255));
                }
                // File i holds Uri i, which is how bindHolder finds the blur for row i.
                ImageSaver.save(this.owner.cacheKeys[i], blurBitmap);
                if (!(blurBitmap == null || blurBitmap.isRecycled())) {
                    blurBitmap.recycle();
                }
            }
            // Posting keeps the loaded flag and notifyDataSetChanged off the worker thread.
            this.owner.handler.post(new BlurFinishedRunnable(this));
        }
    }
}
