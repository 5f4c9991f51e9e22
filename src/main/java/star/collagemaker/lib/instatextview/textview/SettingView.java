/*
 * Builds the style panel from its layout and gives each alignment button and the shadow bar a
 * listener that holds this panel. setTextView then fills textView, which those listeners can reach
 * through the panel, and marks the text's current alignment and shadow stop. The shadow bar is
 * looked up by id each time instead of being kept in a field.
 */
package star.collagemaker.lib.instatextview.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import star.collagemaker.lib.instatextview.drawer.TextAlign;
import star.collagemaker.lib.instatextview.drawer.TextDrawer;
import star.collagemaker.lovecollagemaker.R;

/**
 * Style panel of the text editor: the alignment buttons and the shadow direction bar.
 */
public class SettingView extends FrameLayout {
    /**
     * Null until setTextView is called, although the listeners already exist from the constructor.
     */
    TextPreviewView textView;
    final View rootView;
    final View alignLeftView;
    final View alignCenterView;
    final View alignRightView;

    public SettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.rootView = LayoutInflater.from(context).inflate(R.layout.view_text_setting, this, true);
        this.alignLeftView = findViewById(R.id.align_left);
        this.alignCenterView = findViewById(R.id.align_center);
        this.alignRightView = findViewById(R.id.align_right);
        this.alignLeftView.setOnClickListener(new AlignLeftClickListener(this));
        this.alignCenterView.setOnClickListener(new AlignCenterClickListener(this));
        this.alignRightView.setOnClickListener(new AlignRightClickListener(this));
        ((ShadowSeekBar) findViewById(R.id.shadow_bar)).listener = new ShadowStyleListener(this);
    }

    /**
     * Points the panel at the text, marking its alignment and putting the knob on its shadow.
     */
    public void setTextView(TextPreviewView textView) {
        this.textView = textView;
        TextDrawer drawer = textView.getTextDrawer();
        // One button is selected when the alignment is left, centre or right; any other value
        // leaves all three unselected.
        this.alignLeftView.setSelected(drawer.getTextAlign() == TextAlign.LEFT);
        this.alignCenterView.setSelected(drawer.getTextAlign() == TextAlign.CENTER);
        this.alignRightView.setSelected(drawer.getTextAlign() == TextAlign.RIGHT);
        ((ShadowSeekBar) findViewById(R.id.shadow_bar)).setState(drawer.getShadowStyle().ordinal());
    }
}
