/*
 * A callback pair for a view's start and end; BlurBitmapCallback fires onViewEnd.
 */
package star.collagemaker.view;

public interface CollageViewListener {

	public void onViewStart();

	public void onViewEnd();

}
