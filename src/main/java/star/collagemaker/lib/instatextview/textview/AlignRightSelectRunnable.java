/*
 * Marks the right alignment button selected and clears the left and center buttons. Run after a
 * right click, it leaves exactly one alignment view selected.
 */
package star.collagemaker.lib.instatextview.textview;

class AlignRightSelectRunnable implements Runnable {
    final AlignRightClickListener clickListener;

    AlignRightSelectRunnable(AlignRightClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        this.clickListener.settingView.alignLeftView.setSelected(false);
        this.clickListener.settingView.alignCenterView.setSelected(false);
        this.clickListener.settingView.alignRightView.setSelected(true);
    }
}
