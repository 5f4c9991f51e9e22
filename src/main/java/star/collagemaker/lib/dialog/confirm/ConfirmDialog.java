/*
 * Builds a titleless dialog from the dialog_confirm layout that callers fill after construction:
 * each setter finds its view by id, then sets text, typeface and click listener.
 */
package star.collagemaker.lib.dialog.confirm;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import star.collagemaker.lovecollagemaker.R;

/**
 * A message with a positive and a negative button. Each button runs only its own listener, so a
 * listener that should close the dialog calls dismiss itself.
 */
public class ConfirmDialog extends Dialog {
    public ConfirmDialog(Context context) {
        super(context);
        // Android requires window features to be requested before content is added, so this must
        // come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm);
    }

    /**
     * The lookup works only because the constructor already set the content view.
     */
    public void setMessage(int textId, Typeface typeface) {
        TextView message = findViewById(R.id.confirm_message);
        message.setText(textId);
        message.setTypeface(typeface);
    }

    public void setPositiveButton(int textId, Typeface typeface, View.OnClickListener listener) {
        setButton(R.id.confirm_positive, textId, typeface, listener);
    }

    public void setNegativeButton(int textId, Typeface typeface, View.OnClickListener listener) {
        setButton(R.id.confirm_negative, textId, typeface, listener);
    }

    /**
     * Calling a setter again replaces the button's single listener rather than adding one.
     */
    private void setButton(int id, int textId, Typeface typeface, View.OnClickListener listener) {
        Button button = findViewById(id);
        button.setText(textId);
        button.setTypeface(typeface);
        button.setOnClickListener(listener);
    }
}
