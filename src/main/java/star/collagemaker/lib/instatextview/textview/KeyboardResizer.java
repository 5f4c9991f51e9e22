/*
 * Shrinks an activity's first content child to the visible window height while a soft keyboard
 * appears open, and restores the full height otherwise. attach registers a global-layout listener.
 * Each layout pass changes the layout params only when the visible height differs from the last
 * one seen.
 */
package star.collagemaker.lib.instatextview.textview;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

public class KeyboardResizer
{
	private int lastVisibleHeight;
	private View contentView;
	private FrameLayout.LayoutParams contentParams;

	public static void attach(Activity activity) {
		new KeyboardResizer(activity);
	}

	@SuppressWarnings("ConstantConditions")
	private KeyboardResizer(Activity activity) {
		contentView = ((FrameLayout)activity.findViewById(android.R.id.content)).getChildAt(0);
		contentView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this));
		contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
	}

	final void adjustContentHeight() {
		final int newVisibleHeight = getVisibleHeight();
		if (newVisibleHeight != lastVisibleHeight) {
			int rootH = contentView.getRootView().getHeight();
			final int keyboardHeight = rootH - newVisibleHeight;
			// A covered area larger than a quarter of the root height counts as a keyboard. With a
			// root of 2000 and a visible height of 1200, 800 exceeds 500, so the height becomes
			// 1200.
			if (keyboardHeight > rootH / 4) {
				contentParams.height = rootH - keyboardHeight;
			} else {
				contentParams.height = rootH;
			}
			contentView.requestLayout();
			lastVisibleHeight = newVisibleHeight;
		}
	}

	private int getVisibleHeight() {
		final Rect r = new Rect();
		contentView.getWindowVisibleDisplayFrame(r);
		return r.bottom - r.top;
	}
}
