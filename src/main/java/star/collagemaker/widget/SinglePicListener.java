/*
 * Receives the action chosen on SinglePicBar, one SinglePicAction per button click.
 */
package star.collagemaker.widget;

public interface SinglePicListener {
	void onSinglePicAction(SinglePicAction action);
}
