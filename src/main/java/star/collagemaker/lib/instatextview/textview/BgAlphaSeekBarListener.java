/*
 * Turns seek bar movement into the background alpha kept on EditColorView, and pushes it to the
 * text view only while the background is enabled.
 */
package star.collagemaker.lib.instatextview.textview;

import android.widget.SeekBar;

class BgAlphaSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final EditColorView editColorView;

    BgAlphaSeekBarListener(EditColorView editColorView) {
        this.editColorView = editColorView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is inverted: 0 gives 255 and 55 gives 200. The value is stored even when the
        // background is off, so ColorToggleListener applies it later.
        this.editColorView.bgAlpha = 255 - progress;
        if (this.editColorView.colorEnabled) {
            this.editColorView.textView.setBgAlpha(this.editColorView.bgAlpha);
            this.editColorView.textView.invalidate();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
