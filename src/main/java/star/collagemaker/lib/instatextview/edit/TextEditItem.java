package star.collagemaker.lib.instatextview.edit;

import star.collagemaker.lib.instatextview.core.sticker.text.TextSticker;

/**
 * A finished text, handed to the sticker canvas as its sticker.
 */
public class TextEditItem {
    private final TextSticker content;

    public TextEditItem(TextSticker content) {
        this.content = content;
    }

    public TextSticker getContent() {
        return this.content;
    }
}
