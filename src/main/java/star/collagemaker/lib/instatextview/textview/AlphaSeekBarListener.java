/*
 * Drives the edited text's opacity from an alpha seek bar, keeping the text's alpha and the
 * owner's stored textAlpha equal.
 */
package star.collagemaker.lib.instatextview.textview;

import android.widget.SeekBar;

class AlphaSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final EditColorView view;

    public AlphaSeekBarListener(EditColorView owner) {
        this.view = owner;
    }

    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is inverted, so progress 0 gives alpha 255 and progress 55 gives 200.
        view.textView.setTextAlpha(255 - progress);
        view.textAlpha = 255 - progress;
        view.textView.invalidate();
    }
}
