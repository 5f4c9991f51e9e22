/*
 * Click listener that forwards every tap to BgImageListView.showEmojiList, whichever view was
 * clicked.
 */
package star.collagemaker.widget;

import android.view.View;

class EmojiListClickListener implements View.OnClickListener {

  final BgImageListView bgImageListView;

  EmojiListClickListener(BgImageListView bgImageListView) {
    this.bgImageListView = bgImageListView;
  }

  @Override public void onClick(View v) {
    bgImageListView.showEmojiList();
  }
}
