/*
 * Callback GalleryFragment invokes after a tapped item reaches the host.
 */
package star.collagemaker.activity;

public interface MediaSelectionListener {
    void onSelectionChanged();
}
