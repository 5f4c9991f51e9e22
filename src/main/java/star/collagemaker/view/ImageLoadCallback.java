/*
 * Handles one loaded photo in a chain that fills the collage cells one after another. When the
 * bitmap arrives it is flipped to match the cell's ImageExtras, set on the cell together with its
 * source Uri, and faded in through FadeInRunnable. Then, whether or not the bitmap was usable, it
 * asks the owning view to load the next layout index with the next Uri.
 */
package star.collagemaker.view;

import android.graphics.Bitmap;
import android.net.Uri;

import java.util.List;

import star.collagemaker.lib.load.BitmapLoadListener;
import star.collagemaker.lib.bitmap.BitmapUtils;
import star.collagemaker.lib.collage.ImageExtras;
import star.collagemaker.lib.collage.layout.BaseCollageView;
import star.collagemaker.lib.collage.layout.OvalLayout;

class ImageLoadCallback implements BitmapLoadListener {

	private final List currentUriList;
	private final List layouts;
	private final int layoutIndex;
	private final int uriIndex;
	private final BaseCollageView imageView;
	final CollageOperationView owner;

	ImageLoadCallback(CollageOperationView collageOperationView, BaseCollageView imageView, List currentUriList, int uriIndex, int layoutIndex, List layouts) {
		super();
		this.owner = collageOperationView;
		this.imageView = imageView;
		this.layouts = layouts;
		this.layoutIndex = layoutIndex;
		this.uriIndex = uriIndex;
		this.currentUriList = currentUriList;
	}

	@Override
	public void onBitmapReady(Bitmap bitmap) {
		ImageExtras mask = imageView.getImageExtras();
		// A null or recycled bitmap, or a cell without extras, leaves the cell empty, but the
		// chain below still continues.
		if (bitmap != null && mask != null && !bitmap.isRecycled()) {
			Bitmap photo;
			if (mask.isFlipHorizontal()) {
				photo = BitmapUtils.flipHorizontal(bitmap, true);
			} else {
				photo = bitmap;
			}
			if (mask.isFlipVertical()) {
				photo = BitmapUtils.flipVertical(photo, true);
			}
			imageView.setOriImageUri((Uri) currentUriList.get(uriIndex));
			imageView.setImageBitmap(photo);
			owner.handler.postDelayed(new FadeInRunnable(this, imageView), imageView instanceof OvalLayout ? 100 : 0);
		}
		System.gc();
		
		int nextIndex;
		// Wraps around the Uri list, so with 3 Uris and uriIndex 2 the next cell reuses Uri 0.
		// When there are more cells than photos, the photos repeat.
		if (uriIndex < currentUriList.size() - 1) {
			nextIndex = uriIndex + 1;
		} else {
			nextIndex = 0;
		}
		owner.loadImages(layoutIndex + 1, nextIndex, layouts, currentUriList);
	}
	
}
