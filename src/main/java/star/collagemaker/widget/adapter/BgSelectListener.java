/*
 * Callback through which FrameAdapter reports the frame item a user tapped.
 */
package star.collagemaker.widget.adapter;

import star.collagemaker.lib.resource.Item;

public abstract interface BgSelectListener
{
    public abstract void onItemSelected(Item item);
}
