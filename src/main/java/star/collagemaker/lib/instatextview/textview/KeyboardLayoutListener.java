/*
 * Relays each global layout pass of the observed view tree to KeyboardResizer, which recomputes
 * the content height.
 */
package star.collagemaker.lib.instatextview.textview;

import android.view.ViewTreeObserver;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	public KeyboardLayoutListener(KeyboardResizer owner) {
		this.host = owner;
	}

	final KeyboardResizer host;
	
	@Override
	public void onGlobalLayout() {
		host.adjustContentHeight();
	}
	
}
