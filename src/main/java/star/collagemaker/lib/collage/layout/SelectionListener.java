/*
 * Callback run when a collage image cell is single-tapped.
 */
package star.collagemaker.lib.collage.layout;

public interface SelectionListener {
    public void onSelected(BaseCollageView imageLayout);
}
