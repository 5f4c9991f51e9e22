/*
 * Keeps the activity's scroll-to-top button in step with the menu list: once a scroll settles, it
 * asks the activity whether the button belongs on screen and sets it VISIBLE or INVISIBLE.
 */
package star.collagemaker.sticker.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class MenuScrollListener extends RecyclerView.OnScrollListener {

    final StickerMenuActivity activity;

    MenuScrollListener(StickerMenuActivity stickerMenuActivity) {
        super();
        activity = stickerMenuActivity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // The check runs once per scroll and not on every frame.
        if(newState == RecyclerView.SCROLL_STATE_IDLE) {
            // INVISIBLE rather than GONE keeps the button's layout space.
            if(activity.shouldShowTopButton(recyclerView)) {
                activity.topButton.setVisibility(View.VISIBLE);
            }
            else {
                activity.topButton.setVisibility(View.INVISIBLE);
            }
        }
    }
}
