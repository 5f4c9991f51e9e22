/*
 * Holds a picked file's type and content URI and carries them across a Parcel. writeToParcel
 * writes the type and then the URI, and CREATOR reads them back in that same order, so the two
 * must change together.
 */
package star.collagemaker.mediapicker;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picked media file: its type (1 photo, 2 video) and its content URI.
 */
public class MediaItem implements Parcelable {
    public static final Creator<MediaItem> CREATOR = new Creator<MediaItem>() {
        @Override
        public MediaItem createFromParcel(Parcel in) {
            // Uri's class loader is passed so the URI can be rebuilt; a null URI that was written
            // comes back as null.
            return new MediaItem(in.readInt(), (Uri) in.readParcelable(Uri.class.getClassLoader()));
        }

        @Override
        public MediaItem[] newArray(int size) {
            return new MediaItem[size];
        }
    };

    private int type;
    private Uri uri;

    public MediaItem(int type, Uri uri) {
        this.type = type;
        this.uri = uri;
    }

    public int getType() {
        return type;
    }

    public Uri getUri() {
        return uri;
    }

    @Override
    public int describeContents() {
        // 0: no file descriptors are held.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeParcelable(uri, flags);
    }
}
