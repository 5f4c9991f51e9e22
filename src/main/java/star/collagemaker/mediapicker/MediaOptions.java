package star.collagemaker.mediapicker;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * What a picker page may select, built by MediaPickerBuilder. The selected uris are kept as
 * handed in, so a list that its owner changes later is seen here too.
 */
public class MediaOptions implements Parcelable {
    public static final Creator<MediaOptions> CREATOR = new Creator<MediaOptions>() {
        @Override
        public MediaOptions createFromParcel(Parcel in) {
            List uris = new ArrayList();
            boolean multiple = in.readInt() == 1;
            boolean imageOnly = in.readInt() == 1;
            in.readList(uris, Uri.class.getClassLoader());
            return new MediaOptions(multiple, imageOnly, uris);
        }

        @Override
        public MediaOptions[] newArray(int size) {
            return new MediaOptions[size];
        }
    };

    private boolean selectMultiple;
    private boolean imageOnly;
    private List selectedUris;

    MediaOptions(boolean selectMultiple, boolean imageOnly, List selectedUris) {
        this.selectMultiple = selectMultiple;
        this.imageOnly = imageOnly;
        this.selectedUris = selectedUris;
    }

    /**
     * Photos are picked when the options are image-only.
     */
    public boolean canSelectPhoto() {
        return imageOnly;
    }

    public boolean canSelectMultiPhoto() {
        return imageOnly && selectMultiple;
    }

    /**
     * The selected uris as photo items, in their order (a new list each call).
     */
    public List getSelectedMedia() {
        ArrayList items = new ArrayList();
        for (Object uri : selectedUris) {
            items.add(new MediaItem(1, (Uri) uri));
        }
        return items;
    }

    public List getSelectedUris() {
        return selectedUris;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(selectMultiple ? 1 : 0);
        dest.writeInt(imageOnly ? 1 : 0);
        dest.writeList(selectedUris);
    }
}
