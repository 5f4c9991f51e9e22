package star.collagemaker.sticker.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import star.collagemaker.lovecollagemaker.R;
import star.collagemaker.sticker.loader.Sticker;

class StickerItemClickListener implements AdapterView.OnItemClickListener {
    final StickerActivity activity;

    StickerItemClickListener(StickerActivity toActivity) {
        activity = toActivity;
    }

    /**
     * Tapping a chosen sticker unchooses it. Otherwise it is added when fewer than 20 are chosen,
     * and a toast shows when 20 are. Removing a path leaves its map entry, and the count shows the
     * list size.
     */
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Sticker sticker = (Sticker) activity.stickerAdapter.getDataSource().getItem(position);
        if (activity.selectedList.remove(sticker.getImageFileName())) {
            activity.stickerAdapter.toggleSelected(activity.stickerIndex, position);
        } else if (activity.selectedList.size() < 20) {
            activity.selectedList.add(sticker.getImageFileName());
            activity.selectedMap.put(sticker.getImageFileName(), sticker);
            activity.stickerAdapter.toggleSelected(activity.stickerIndex, position);
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.sticker_dialog_choose), Toast.LENGTH_LONG).show();
        }
        activity.selectedCountView.setText(String.valueOf(activity.selectedList.size()));
    }
}
