package star.collagemaker.lib.instatextview.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Keeps the height it was first laid out with: when it is squeezed (by the keyboard, say) it asks
 * for that height again at its new width. Its parent must be a FrameLayout.
 */
public class ConstRelativeLayout extends RelativeLayout {
    int layoutHeight;

    public ConstRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (this.layoutHeight == 0) {
            this.layoutHeight = h;
        } else if (h != this.layoutHeight) {
            post(new LayoutSizeUpdater(this, w));
        }
    }
}
