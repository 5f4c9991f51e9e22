package star.collagemaker.widget.adapter;

import android.support.v7.widget.dd;
import android.view.View;

/**
 * Wraps the FrameLayout from createHolder, which hosts one puzzle icon.
 */
public class CollageViewHolder extends dd
{
    public CollageViewHolder(View itemView)
    {
        super(itemView);
    }
}
