/*
 * Sets the text view's alignment to right on click, then after a 100 ms delay posts a runnable
 * that marks only the right button as selected.
 */
package star.collagemaker.lib.instatextview.textview;

import android.view.View;

import star.collagemaker.lib.instatextview.drawer.TextAlign;

class AlignRightClickListener implements View.OnClickListener {
    final SettingView settingView;

    AlignRightClickListener(SettingView settingView) {
        this.settingView = settingView;
    }

    @Override
    public void onClick(View v) {
        this.settingView.textView.setTextAlign(TextAlign.RIGHT);
        this.settingView.rootView.postDelayed(new AlignRightSelectRunnable(this), 100);
    }
}
