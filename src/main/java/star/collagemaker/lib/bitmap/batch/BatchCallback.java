package star.collagemaker.lib.bitmap.batch;

import java.util.List;

/**
 * Follows a batch load: its start, the bitmaps in the order of the Uris, and its end.
 */
public interface BatchCallback {
    void onLoadStart();

    void onListLoaded(List bitmaps);

    void onLoadEnd();
}
