/*
 * Sets the text view's alignment to centered on click, then after a 100 ms delay posts a runnable
 * that marks only the center button as selected.
 */
package star.collagemaker.lib.instatextview.textview;

import android.view.View;

import star.collagemaker.lib.instatextview.drawer.TextAlign;

class AlignCenterClickListener implements View.OnClickListener {
    final SettingView settingView;

    AlignCenterClickListener(SettingView settingView) {
        this.settingView = settingView;
    }

    @Override
    public void onClick(View v) {
        this.settingView.textView.setTextAlign(TextAlign.CENTER);
        this.settingView.rootView.postDelayed(new AlignCenterSelectRunnable(this), 100);
    }
}
