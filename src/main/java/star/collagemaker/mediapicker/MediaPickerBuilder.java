package star.collagemaker.mediapicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the picker settings and builds MediaOptions from them.
 */
public class MediaPickerBuilder {
    private boolean selectMultiple;
    private boolean imageOnly;
    private List selectedUris = new ArrayList();

    public MediaPickerBuilder setSelectMultiple(boolean selectMultiple) {
        this.selectMultiple = selectMultiple;
        return this;
    }

    /**
     * The gallery has its own camera button, so pages show none and the setting is not kept.
     */
    public MediaPickerBuilder setShowCamera(boolean showCamera) {
        return this;
    }

    public MediaPickerBuilder setImageOnly() {
        this.imageOnly = true;
        return this;
    }

    public MediaPickerBuilder setSelectedUris(List uris) {
        this.selectedUris = uris;
        return this;
    }

    public MediaOptions build() {
        return new MediaOptions(selectMultiple, imageOnly, selectedUris);
    }
}
