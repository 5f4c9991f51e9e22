/*
 * Runnable that, when it runs, sets the owner's frame layout params to the given width and the
 * owner's stored layoutHeight.
 */
package star.collagemaker.lib.instatextview.textview;

import android.widget.FrameLayout;

class LayoutSizeUpdater implements Runnable {
	public LayoutSizeUpdater(ConstRelativeLayout owner, int newWidth) {
		this.view  = owner;
		this.width = newWidth;
	}

	final ConstRelativeLayout view;
	
	private final int width;
	public void run() {
		view.setLayoutParams(new FrameLayout.LayoutParams(width, view.layoutHeight));
	}

}
