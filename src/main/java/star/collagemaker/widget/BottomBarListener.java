package star.collagemaker.widget;

/**
 * Called only while a listener is set; without one, clicks change no state at all.
 */
public interface BottomBarListener {
	/**
	 * 按键
	 * 
	 * @param item
	 */
	void onItemSelected(BottomBarItem item);
}
