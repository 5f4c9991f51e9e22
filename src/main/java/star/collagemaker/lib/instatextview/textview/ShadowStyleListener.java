/*
 * Maps an integer choice to a ShadowStyle on the text view. 0 means no shadow and 1 means
 * centered. 2 through 9 go clockwise from top, through right and bottom, to left-top.
 */
package star.collagemaker.lib.instatextview.textview;

import star.collagemaker.lib.instatextview.drawer.ShadowStyle;

class ShadowStyleListener implements IntValueListener {
    final SettingView settingView;

    ShadowStyleListener(SettingView settingView) {
        this.settingView = settingView;
    }

    @Override
    public void onValueChanged(int value) {
        // For example, value 5 selects RIGHT_BOTTOM. Reordering these cases changes which style
        // every existing index selects.
        switch (value) {
            case 0:
                this.settingView.textView.setPaintShadowLayer(ShadowStyle.NONE);
                return;
            case 1:
                this.settingView.textView.setPaintShadowLayer(ShadowStyle.CENTER);
                return;
            case 2:
                this.settingView.textView.setPaintShadowLayer(ShadowStyle.TOP);
                return;
            case 3:
                this.settingView.textView.setPaintShadowLayer(ShadowStyle.RIGHT_TOP);
                return;
            case 4:
                this.settingView.textView.setPaintShadowLayer(ShadowStyle.RIGHT);
                return;
            case 5:
                this.settingView.textView.setPaintShadowLayer(ShadowStyle.RIGHT_BOTTOM);
                return;
            case 6:
                this.settingView.textView.setPaintShadowLayer(ShadowStyle.BOTTOM);
                return;
            case 7:
                this.settingView.textView.setPaintShadowLayer(ShadowStyle.LEFT_BOTTOM);
                return;
            case 8:
                this.settingView.textView.setPaintShadowLayer(ShadowStyle.LEFT);
                return;
            case 9:
                this.settingView.textView.setPaintShadowLayer(ShadowStyle.LEFT_TOP);
                return;
            // Values outside 0 to 9 leave the current shadow unchanged.
            default:
                return;
        }
    }
}
