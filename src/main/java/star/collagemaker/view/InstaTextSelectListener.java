/*
 * Callback that receives the TextDrawer of the text item selected.
 */
package star.collagemaker.view;

import star.collagemaker.lib.instatextview.drawer.TextDrawer;

public interface InstaTextSelectListener {
  void onInstaTextSelected(TextDrawer instaTextInfo);
}
