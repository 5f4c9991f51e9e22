/*
 * Makes a collage cell visible and fades it in over 300 ms, from 0.1 to full opacity.
 * ImageLoadCallback posts it after giving the cell its bitmap, with a 100 ms delay for oval cells
 * and none for the rest. Any running animation on the cell is cleared first.
 */
package star.collagemaker.view;

import android.view.View;
import android.view.animation.AlphaAnimation;

import star.collagemaker.lib.collage.layout.BaseCollageView;

class FadeInRunnable implements Runnable {

	private final BaseCollageView imageView;
	final ImageLoadCallback loader;

	FadeInRunnable(ImageLoadCallback loader, BaseCollageView imageView) {
		this.loader = loader;
		this.imageView = imageView;
	}

	@Override
	public void run() {
		imageView.setVisibility(View.VISIBLE);
		// Fade the view in
		imageView.clearAnimation();
		AlphaAnimation startAnimation = new AlphaAnimation(0.1f, 1.0f);
		startAnimation.setDuration(300);
		imageView.startAnimation(startAnimation);
	}
	
}
