/*
 * Sets the text view's alignment to left on click, then after a 100 ms delay posts a runnable that
 * marks only the left button as selected.
 */
package star.collagemaker.lib.instatextview.textview;

import android.view.View;

import star.collagemaker.lib.instatextview.drawer.TextAlign;

class AlignLeftClickListener implements View.OnClickListener {
    final SettingView settingView;

    AlignLeftClickListener(SettingView settingView) {
        this.settingView = settingView;
    }

    @Override
    public void onClick(View v) {
        this.settingView.textView.setTextAlign(TextAlign.LEFT);
        this.settingView.rootView.postDelayed(new AlignLeftSelectRunnable(this), 100);
    }
}
