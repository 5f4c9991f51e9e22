/*
 * Forwards an image chosen from the blurred-photo list to the view's blurListener, after clearing
 * its selectedRes.
 */
package star.collagemaker.widget;

import android.net.Uri;

import star.collagemaker.widget.adapter.OnImageChosenListener;

class ImageChosenForwarder implements OnImageChosenListener {
    final BgImageListView owner;

    ImageChosenForwarder(BgImageListView imageListView) {
        this.owner = imageListView;
    }

    @Override
    public void onImageChosen(Uri uri) {
        // Clearing the selection makes each type button compute index -1, so no resource row stays
        // highlighted.
        owner.selectedRes = null;
        if (owner.blurListener != null) {
            owner.blurListener.onImageChosen(uri);
        }
    }

}
