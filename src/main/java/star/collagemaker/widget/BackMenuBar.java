/*
 * Bar that inflates its layout into itself and wires the finish button to a CallbackClickListener
 * that holds this bar. The action callback lives in a package-visible field; it stays null until
 * setOnBackMenuBarListener sets it.
 */
package star.collagemaker.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import star.collagemaker.lovecollagemaker.R;

public class BackMenuBar extends FrameLayout {

    private View finishButton;
    ActionCallback callback;

    public BackMenuBar(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_back_superior_menu, this, true);

        finishButton = findViewById(R.id.btn_finish);
        finishButton.setOnClickListener(new CallbackClickListener(this));
    }

    public void setOnBackMenuBarListener(ActionCallback listener) {
        this.callback = listener;
    }

}
