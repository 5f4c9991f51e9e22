package star.collagemaker.sticker.view;

import android.graphics.Bitmap;

/**
 * A pager adapter that implements this shows its pages as icon tabs in the FeaturedTabStrip.
 */
public interface TabThumbnailProvider {
    Bitmap getThumbnail(int position);
}
