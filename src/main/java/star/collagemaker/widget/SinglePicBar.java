/*
 * Toolbar for editing one picture: each of its seven buttons gets its own click class that
 * forwards one SinglePicAction to the single SinglePicListener. The listener field is
 * package-private and read at click time, so a listener set after construction still receives
 * every click. The flip and mirror indicators are set only from outside, through setFlipSelected
 * and setMirrorSelected; clicks do not change them.
 */
package star.collagemaker.widget;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import star.collagemaker.lovecollagemaker.R;

/**
 * 单图管理
 *
 */
public class SinglePicBar extends RelativeLayout {
    SinglePicListener listener;
    private Handler handler = new Handler();
    private static boolean enabled = true;

    public SinglePicBar(final Context context){
        super(context);
        initButtons();
    }

    private void initButtons(){
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_single_pic_bar, this, true);
        View hiddenButton = findViewById(R.id.btn_hide);
        hiddenButton.setOnClickListener(new HideClickListener(this));

        View replaceButton = findViewById(R.id.btn_replace);
        replaceButton.setOnClickListener(new ReplaceClickListener(this));

        View flipButton = findViewById(R.id.btn_flip);
        flipButton.setOnClickListener(new FlipClickListener(this));

        View mirrorButton = findViewById(R.id.btn_mirror);
        mirrorButton.setOnClickListener(new MirrorClickListener(this));

        View rotateButton = findViewById(R.id.btn_rotate);
        rotateButton.setOnClickListener(new RotateClickListener(this));

        View zoomInBtn = findViewById(R.id.btn_zoom_in);
        zoomInBtn.setOnClickListener(new ZoomInClickListener(this));

        View zoomOutBtn = findViewById(R.id.btn_zoom_out);
        zoomOutBtn.setOnClickListener(new ZoomOutClickListener(this));

        // 防透过Bar点击
        setOnClickListener(new EmptyClickListener(this));
    }

    /**
     * Looks up img_flip on every call; the selected state goes on that image, not on btn_flip.
     */
    public void setFlipSelected(boolean isSelected){
        findViewById(R.id.img_flip).setSelected(isSelected);
    }

    /**
     * Same as setFlipSelected, but for the img_mirror view rather than btn_mirror.
     */
    public void setMirrorSelected(boolean isSelected){
        findViewById(R.id.img_mirror).setSelected(isSelected);
    }

    /**
     * Replaces any earlier listener; passing null turns every button click into a no-op.
     */
    public void setSinglePicListener(SinglePicListener l){
        this.listener = l;
    }
}
