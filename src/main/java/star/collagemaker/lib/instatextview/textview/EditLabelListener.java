package star.collagemaker.lib.instatextview.textview;

/**
 * Label-editing callbacks: editLabel calls start and notifyLabelFinished calls finish.
 */
public interface EditLabelListener {
    void onLabelEditFinish();

    void onLabelEditStart();
}
