/*
 * Long-press handler for a collage cell: a point counter above 1 only resets the counter;
 * otherwise the attached puzzle is marked idle and told of the long click.
 */
package star.collagemaker.lib.collage.layout;

import android.view.View;

class ItemLongClickListener implements View.OnLongClickListener
{
	final BaseCollageView owner;

    ItemLongClickListener(BaseCollageView base)
    {
    	owner = base;
    }
	@Override
	public boolean onLongClick(View v) {
		if (owner.point >1){
			owner.point=0;
		}else if(owner.layoutPuzzle !=null){
			owner.layoutPuzzle.setIdle(true);
			owner.layoutPuzzle.onItemLongClick(owner);
		}
		// Returning false reports the long press as not consumed.
		return false;
	}
}
