package star.collagemaker.lib.instatextview.textview;

/**
 * Callback fired by InstaTextView.notifyDoubleClick when a listener is set.
 */
public interface DoubleClickListener {
    void onDoubleClick();
}
