/*
 * A callback pair that marks when a collage action starts and when it ends.
 */
package star.collagemaker.view;

public interface CollageActionListener {

	void onActionStart();

	void onActionEnd();

}
