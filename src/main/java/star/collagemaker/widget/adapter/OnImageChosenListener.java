/*
 * Callback that receives the Uri of the image picked from the blurred-image list.
 */
package star.collagemaker.widget.adapter;

import android.net.Uri;

public interface OnImageChosenListener {
    public void onImageChosen(Uri uri);
}
