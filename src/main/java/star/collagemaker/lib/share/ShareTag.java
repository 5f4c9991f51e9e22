/*
 * Builds and caches the tag text added to shared images. getTag fills the static strings on first
 * use and returns the made-with text followed by a fixed handle.
 */
package star.collagemaker.lib.share;

import android.app.Activity;
import android.content.Context;

import star.collagemaker.lovecollagemaker.R;

public class ShareTag {
    public static String squareTag;
    public static String madeWithTag;
    public static  String getTag(Activity activity)
    {
        // squareTag serves as the set-up flag; the two fields are only set together, in initTags.
        if( squareTag == null )
        {
            initTags(activity);
        }
        return madeWithTag + "@quick_grid";
    }
    public static void initTags( Context context )
    {
        squareTag = "@square_quick";
        madeWithTag = "(" + context.getResources().getString(R.string.tag_made_with) + "#lovecollager" + " )";
    }
}
