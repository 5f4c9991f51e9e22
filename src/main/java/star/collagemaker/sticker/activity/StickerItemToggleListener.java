/*
 * Toggles a grid sticker into or out of the activity's selection, keyed by its image file name,
 * whenever the grid is not in edit mode. Each change is mirrored in the adapter's selection flags
 * and in the count label.
 */
package star.collagemaker.sticker.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import star.collagemaker.lovecollagemaker.R;
import star.collagemaker.sticker.loader.Sticker;

class StickerItemToggleListener implements AdapterView.OnItemClickListener {

    final StickerMenuActivity activity;

    StickerItemToggleListener(StickerMenuActivity stickerMenuActivity) {
        super();
        activity = stickerMenuActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // In edit mode a tap on the item does nothing here; the delete overlay takes taps through
        // GridItemClickListener.
        if(activity.stickerAdapter != null && !activity.stickerAdapter.isEditMode()) {
            Sticker sticker = (Sticker)activity.stickerAdapter.getDataSource().getItem(position);
            // A true result from remove means the sticker was already chosen, so its flag is
            // flipped back off.
            if(activity.selectedList.remove(sticker.getImageFileName())) {
                if(activity.stickerIndex == -1) {
                    activity.stickerAdapter.toggleSelected(0, position);
                }
                else {
                    activity.stickerAdapter.toggleSelected(activity.stickerIndex, position);
                }
            }
            else if (activity.selectedList.size() < 20){
                if(activity.stickerIndex == -1) {
                    activity.stickerAdapter.toggleSelected(0, position);
                }
                else {
                    activity.stickerAdapter.toggleSelected(activity.stickerIndex, position);
                }
                activity.selectedList.add(sticker.getImageFileName());
                activity.selectedMap.put(sticker.getImageFileName(), sticker);
            } else {
                Toast.makeText(activity, activity.getResources().getString(R.string.sticker_dialog_choose), Toast.LENGTH_LONG).show();
            }

            // Runs on every non-edit tap, the refused one included, so the label shows the list
            // size.
            activity.selectedCountView.setText(String.valueOf(activity.selectedList.size()));
        }
    }
}
