/*
 * A no-argument callback that CallbackClickListener runs when its view is clicked.
 */
package star.collagemaker.widget;

public interface ActionCallback {
    void onAction();
}
