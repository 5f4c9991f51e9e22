/*
 * Bottom toolbar with six buttons, each wired to a small click class in this package that reads
 * its package-private fields and forwards a BottomBarItem to the single BottomBarListener.
 * Template, blur and frame share one highlight: a tap clears all three through resetSelected and
 * then shows one of three indicator views through showSelectImage. The shadow on/off state is a
 * static flag, so every instance shares it and a newly built bar shows the last state. Template
 * starts out highlighted.
 */
package star.collagemaker.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import star.collagemaker.lovecollagemaker.R;

/**
 * 底部Bar
 */
public class BottomBar extends FrameLayout {
    /**
     * Static, so a toggle in one bar carries over to bars built later; initViews reads it to
     * choose the starting shadow icon.
     */
    public static boolean shadowInvalid = false;
    View selectImage1;
    View selectImage2;
    View selectImage3;
    View templateButton;
    View blurButton;
    private View fontButton;
    View frameButton;
    private View stickerButton;
    private View shadowButton;
    ImageView shadowImage;
    BottomBarListener listener;
    /**
     * Field initializers run after super(context) but before initViews, so both listeners already
     * exist when the buttons get them.
     */
    private View.OnClickListener blurClickListener = new BlurClickListener(this);
    private View.OnClickListener shadowClickListener = new ShadowClickListener(this);

    public BottomBar(final Context context){
        super(context);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_bottom_bar, this, true);
        selectImage1 = findViewById(R.id.img_select_1);
        selectImage2 = findViewById(R.id.img_select_2);
        selectImage3 = findViewById(R.id.img_select_3);

        blurButton = findViewById(R.id.btn_blur);
        blurButton.setOnClickListener(blurClickListener);

        stickerButton = findViewById(R.id.btn_sticker);
        stickerButton.setOnClickListener(new StickerClickListener(this));

        templateButton = findViewById(R.id.btn_template);
        templateButton.setOnClickListener(new TemplateClickListener(this));
        templateButton.setSelected(true);

        fontButton = findViewById(R.id.btn_font);
        fontButton.setOnClickListener(new FontClickListener(this));

        shadowButton = findViewById(R.id.btn_shadow);
        shadowButton.setOnClickListener(shadowClickListener);

        shadowImage = findViewById(R.id.btn_shadow_img);

        frameButton = findViewById(R.id.btn_frame);
        frameButton.setOnClickListener(new FrameClickListener(this));

        if (shadowInvalid){
            shadowImage.setImageResource(R.drawable.img_shadow_invalid);
        }
    }

    /**
     * Hides all three indicators and then shows the given one, so only it stays visible; view
     * should be one of selectImage1 to selectImage3.
     */
    final void showSelectImage(View view) {
        selectImage1.setVisibility(INVISIBLE);
        selectImage2.setVisibility(INVISIBLE);
        selectImage3.setVisibility(INVISIBLE);
        view.setVisibility(VISIBLE);
    }

    /**
     * Clears only template, blur and frame; the font, sticker and shadow buttons are left as they
     * are.
     */
    final void resetSelected(){
        templateButton.setSelected(false);
        blurButton.setSelected(false);
        frameButton.setSelected(false);
    }

    public void setBottomBarListener(BottomBarListener listener){
        this.listener = listener;
    }

    /**
     * Unlike ShadowClickListener, this sends no event to the listener; it only brings the icon and
     * the shared static flag into line with isInvalid.
     */
    public void setShadowImage(boolean isInvalid){
        if (isInvalid){
            shadowImage.setImageResource(R.drawable.img_shadow_invalid);
            shadowInvalid = true;
        } else{
            shadowImage.setImageResource(R.drawable.img_shadow);
            shadowInvalid = false;
        }
    }
}
