package star.collagemaker.view;

import star.collagemaker.lib.instatextview.content.InstaTextItem;

/**
 * Notified with the text item the user picked.
 */
public interface InstaTextSelectListener {
  void onInstaTextSelected(InstaTextItem instaTextView);
}
