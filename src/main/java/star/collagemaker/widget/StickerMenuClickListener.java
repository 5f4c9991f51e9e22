/*
 * Holds its StickerBar and forwards every click to it without reading the clicked view.
 */
package star.collagemaker.widget;

import android.view.View;

// StickerBar: 点击 -> openStickerMenu
class StickerMenuClickListener implements View.OnClickListener {
    final StickerBar owner;

    StickerMenuClickListener(StickerBar stickerBar) {
        this.owner = stickerBar;
    }

    @Override
    public void onClick(View v) {
        owner.openStickerMenu();
    }
}
