/*
 * Callback that receives a new integer value, as posted by SeekBarNotifier.
 */
package star.collagemaker.lib.instatextview.textview;

public interface IntValueListener {
	void onValueChanged(int value);
}
