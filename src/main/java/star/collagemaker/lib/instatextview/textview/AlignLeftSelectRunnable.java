/*
 * Marks the left alignment button selected and clears the center and right buttons. Run after a
 * left click, it leaves one alignment view selected.
 */
package star.collagemaker.lib.instatextview.textview;

class AlignLeftSelectRunnable implements Runnable {
    final AlignLeftClickListener clickListener;

    AlignLeftSelectRunnable(AlignLeftClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        this.clickListener.settingView.alignLeftView.setSelected(true);
        this.clickListener.settingView.alignCenterView.setSelected(false);
        this.clickListener.settingView.alignRightView.setSelected(false);
    }
}
