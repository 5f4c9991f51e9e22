package star.collagemaker.sticker.view;

import android.graphics.Bitmap;

/**
 * A pager adapter that implements this shows its pages as icon tabs in the FeaturedTabStrip.
 */
public interface StickerViewListener {
    Bitmap getThumbnail(int position);
}
