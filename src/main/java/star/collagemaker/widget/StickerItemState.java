/*
 * A StickerModel that carries two extra flags, flagged and locked, both false until set; it only
 * stores them and leaves their meaning to callers.
 */
package star.collagemaker.widget;

import star.collagemaker.lib.sticker.core.StickerModel;

public class StickerItemState extends StickerModel {

    private  boolean flagged;
    private  boolean locked;

    public StickerItemState(int drawable) {
        super(drawable);
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public boolean getFlagged() {
        return this.flagged;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isLocked() {
        return this.locked;
    }
}
