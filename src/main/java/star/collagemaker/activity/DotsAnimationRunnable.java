/*
 * Moves the progress bar's highlighted dot one step every 300 ms, bouncing between the first and
 * last dot. After each step it redraws the bar and reposts itself on the bar's handler.
 */
package star.collagemaker.activity;

// DotsProgressBar: Handler.postDelayed循环，当前点来回移动
class DotsAnimationRunnable implements Runnable {

    final DotsProgressBar progressBar;

    DotsAnimationRunnable(DotsProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    /**
     * With dotsCount 3 the index runs 0,1,2,1,0,1: past the end it goes to dotsCount-2 and steps
     * back, and below zero it goes to 1 and steps forward. With dotsCount 1 it stays at 0.
     */
    public void run() {
        this.progressBar.currentIndex = this.progressBar.currentIndex + this.progressBar.stepSize;
        if(this.progressBar.currentIndex < 0) {
            this.progressBar.currentIndex = 1;
            this.progressBar.stepSize = 1;
        } else if(this.progressBar.currentIndex > this.progressBar.dotsCount - 1) {
            if(this.progressBar.dotsCount - 2 >= 0) {
                this.progressBar.currentIndex = this.progressBar.dotsCount - 2;
                this.progressBar.stepSize = -1;
            } else {
                this.progressBar.currentIndex = 0;
                this.progressBar.stepSize = 1;
            }
        }
        this.progressBar.invalidate();
        this.progressBar.handler.postDelayed(this, 300L);
    }
}
