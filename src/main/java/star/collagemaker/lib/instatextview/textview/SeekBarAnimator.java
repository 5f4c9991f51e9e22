/*
 * Runnable that eases a ShadowSeekBar by a total offset over a duration. It reposts itself on the
 * bar's handler until the time is up, then clears animating, sets the target state and redraws.
 */
package star.collagemaker.lib.instatextview.textview;

class SeekBarAnimator implements Runnable {

    public SeekBarAnimator(ShadowSeekBar seekbar, double durationMillis, long startTimeMillis, double valueX, double valueY, int goTo) {
		this.seekBar    = seekbar;
		this.duration   = durationMillis;
		this.startTime  = startTimeMillis;
		this.endX       = valueX;
		this.endY       = valueY;
		this.targetState= goTo;
		lastX = 0;
		lastY = 0;
	}
	
    final ShadowSeekBar seekBar;
    private final double duration;
    private final long      startTime;
    private final double endX, endY;    
    private final int       targetState;
    
    double lastX, lastY;
    
	public void run() {		
		// Elapsed time is clamped to the duration, so the last frame is eased with the full
		// duration rather than overshooting.
		double   elapsed = Math.min(duration, System.currentTimeMillis() - startTime);        
        double valX    = seekBar.easing.easeOut(elapsed, 0.0, endX,      duration);
        double valY    = seekBar.easing.easeOut(elapsed, 0.0, endY,      duration);
        // Only the change since the previous frame is applied, so the per-frame moves add up to
        // the eased total.
        seekBar.moveBy(valX - lastX, valY - lastY);
        lastX = valX;
        lastY = valY;
        if (elapsed < duration) {
        	seekBar.handler.post(this);
        } else {
        	seekBar.animating = false;
        	seekBar.state = targetState;
        	seekBar.invalidate();
        }
	} 
}
