package star.collagemaker.lib.instatextview.textview;

/**
 * Text-editing callbacks, started by showEditTextView or EditTextRunnable and ended by cancelEdit
 * or notifyEditFinished.
 */
public interface EditTextListener {
    void onEditStart();

    void onEditEnd();
}
