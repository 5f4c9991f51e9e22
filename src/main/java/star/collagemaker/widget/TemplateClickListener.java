/*
 * Handles taps on the template button: without a listener it does nothing, otherwise it shows the
 * first indicator, reports TEMPLATE and highlights template.
 */
package star.collagemaker.widget;

import android.view.View;

class TemplateClickListener implements View.OnClickListener {
    final BottomBar owner;

    TemplateClickListener(BottomBar bottomBar) {
        this.owner = bottomBar;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null){
            owner.resetSelected();
            owner.showSelectImage(owner.selectImage1);
            owner.listener.onItemSelected(BottomBarItem.TEMPLATE);
            // resetSelected has just cleared it, so this toggle always leaves template selected.
            owner.templateButton.setSelected(!owner.templateButton.isSelected());
        }
    }
}
