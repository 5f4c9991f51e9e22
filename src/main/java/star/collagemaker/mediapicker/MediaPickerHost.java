package star.collagemaker.mediapicker;

import java.util.List;

/**
 * The activity that holds picker pages; a page hands it each pick.
 */
public interface MediaPickerHost {
    /**
     * items: the MediaItems just picked.
     */
    void onMediaSelected(List items);

    void onPickerCleared();
}
