/*
 * Runnable that, when it runs, reports the seek bar's current value to its listener if one is set.
 */
package star.collagemaker.lib.instatextview.textview;

class SeekBarNotifier implements Runnable {

	public SeekBarNotifier(ShadowSeekBar seekbar) {
		this.seekBar = seekbar;
	}

    final ShadowSeekBar seekBar;
    
	public void run() {
		if (seekBar.listener != null) {
			seekBar.listener.onValueChanged(seekBar.value);
		}
	} 
}
