/*
 * Turns a loaded bitmap into the collage view's blurred background and then reports that the view
 * is done. It first recycles any earlier background. It scales the input through BitmapScaler with
 * bounds of 400 by 400, recycles the input, blurs the scaled copy with radius 18 and lays a light
 * white wash over it. The result is shown in bgImage. A null or recycled input does nothing at
 * all, so onViewEnd is not called.
 */
package star.collagemaker.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import star.collagemaker.lib.load.BitmapLoadListener;
import star.collagemaker.lib.bitmap.BitmapScaler;
import star.collagemaker.lib.filter.blur.BlurFilter;

class BlurBitmapCallback implements BitmapLoadListener {

	final CollageOperationView view;

	BlurBitmapCallback(CollageOperationView collageOperationView) {
		this.view = collageOperationView;
	}

	@Override
	public void onBitmapReady(Bitmap bitmap) {
		if (bitmap != null && !bitmap.isRecycled()) {
			if (view.backgroundBitmap != null && !view.backgroundBitmap.isRecycled()) {
				view.backgroundBitmap.recycle();
				view.backgroundBitmap = null;
			}

	        Bitmap result = BitmapScaler.scaleBitmap(bitmap, 400, 400);
	        if (bitmap != null && !bitmap.isRecycled()) {
	            bitmap.recycle();
	        }

			try {
				view.backgroundBitmap = BlurFilter.blur(result, 18, true);
			} catch (Exception e) {
				e.printStackTrace();
				// If the blur throws, bgImage is given null below, but the loading listener is
				// still told the view has ended.
				view.backgroundBitmap = null;
			}

			if(view.backgroundBitmap != null && !view.backgroundBitmap.isRecycled()) {
		        Canvas canvas = new Canvas(view.backgroundBitmap);
				// In integer math 20 * 255 / 100 is 51, so the wash is white at about 20% opacity.
				canvas.drawColor(Color.argb(20 * 255 / 100, 255, 255, 255));
			}
			
			view.bgImage.setImageBitmap(view.backgroundBitmap);
			view.collageLoadingListener.onViewEnd();
		}
	}
	
}
