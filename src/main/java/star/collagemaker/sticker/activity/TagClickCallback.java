/*
 * For a tapped shape item, passes the bitmap from the view's BackgroundProvider tag to the cutout
 * layout with a one-based index, so position 0 becomes shape 1.
 */
package star.collagemaker.sticker.activity;

import android.view.View;

import star.collagemaker.cutoutlayout.widget.adapter.OnItemClickCallback;
import star.collagemaker.lib.resource.BackgroundProvider;

class TagClickCallback implements OnItemClickCallback {

    final CutoutActivity activity;

    TagClickCallback(CutoutActivity toActivity) {
        activity = toActivity;
    }

    public void onItemClick(View view, int position) {
        activity.cutoutLayout.setShape(((BackgroundProvider) view.getTag()).getImageBitmap(), position + 1);
    }
}
