/*
 * Inflates the editor layout into itself, ties the text field to the preview through TextWatcher,
 * and routes every click by view id. showText must run before editing, and setInstaTextView before
 * Done is pressed. Typing writes straight into the drawer the preview also shows, so the preview
 * and the finished text are one object.
 */
package star.collagemaker.lib.instatextview.edit;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import star.collagemaker.lib.instatextview.drawer.TextDrawer;
import star.collagemaker.lib.instatextview.textview.EditColorView;
import star.collagemaker.lib.instatextview.textview.InstaTextView;
import star.collagemaker.lib.instatextview.textview.SettingView;
import star.collagemaker.lib.instatextview.textview.TextPreviewView;
import star.collagemaker.lovecollagemaker.R;

/**
 * The text editor: a field for the words, a preview of the styled text, and the colour and style
 * panels under their tabs. Done hands the text back to the InstaTextView.
 */
public class EditTextView extends FrameLayout implements View.OnClickListener, TextWatcher {
    private final EditText editText;
    private final TextPreviewView previewView;
    private final EditColorView colorView;
    private final SettingView settingView;
    private InstaTextView instaTextView;
    /**
     * The drawer being edited; it stays null until showText.
     */
    private TextDrawer drawer;

    public EditTextView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_edit_text, this, true);
        this.editText = findViewById(R.id.edit_text);
        this.previewView = findViewById(R.id.text_preview);
        this.colorView = findViewById(R.id.color_view);
        this.settingView = findViewById(R.id.setting_view);
        // The watcher is added before any text is set, so the setText in showText also fires
        // afterTextChanged, which writes the same string back into the drawer.
        this.editText.addTextChangedListener(this);
        findViewById(R.id.btn_done).setOnClickListener(this);
        findViewById(R.id.tab_color).setOnClickListener(this);
        findViewById(R.id.tab_style).setOnClickListener(this);
    }

    public void setInstaTextView(InstaTextView instaTextView) {
        this.instaTextView = instaTextView;
    }

    public void showText(TextDrawer drawer) {
        this.drawer = drawer;
        this.previewView.setTextDrawer(drawer);
        this.editText.setText(drawer.getText());
        // Puts the cursor after the last character; for an empty text that is position 0.
        this.editText.setSelection(this.editText.length());
        this.colorView.setTextView(this.previewView);
        this.settingView.setTextView(this.previewView);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_done) {
            // The drawer itself, already holding every edit, is handed back; no copy is made here.
            this.instaTextView.finishEdit(this.drawer);
            this.instaTextView.notifyEditFinished();
        } else {
            // Any click other than Done is a tab: its own panel shows and the other is removed
            // from layout. For example, tab_style gives colorView GONE and settingView VISIBLE.
            this.colorView.setVisibility(v.getId() == R.id.tab_color ? VISIBLE : GONE);
            this.settingView.setVisibility(v.getId() == R.id.tab_style ? VISIBLE : GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Skips changes made before the first showText, when there is no drawer yet.
        if (this.drawer != null) {
            this.drawer.setText(s.toString());
            this.previewView.invalidate();
        }
    }

    /**
     * Only the text after a change is needed, so this and onTextChanged do nothing.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
