/*
 * Marks the center alignment button selected and clears the left and right buttons. Run after a
 * center click, it leaves exactly one of the three alignment views selected.
 */
package star.collagemaker.lib.instatextview.textview;

class AlignCenterSelectRunnable implements Runnable {
    final AlignCenterClickListener clickListener;

    AlignCenterSelectRunnable(AlignCenterClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        this.clickListener.settingView.alignLeftView.setSelected(false);
        this.clickListener.settingView.alignCenterView.setSelected(true);
        this.clickListener.settingView.alignRightView.setSelected(false);
    }
}
